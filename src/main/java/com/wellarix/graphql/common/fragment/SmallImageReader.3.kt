package com.wellarix.graphql.common.fragment

import app.response.api.ResponseReader

/**
 * Reads from the reader it receives, without opening a nested object.
 */
object SmallImageReader : Function1<ResponseReader, WishlistFragment.Small_image> {
    override fun invoke(reader: ResponseReader): WishlistFragment.Small_image = WishlistFragment.Small_image.invoke(reader)

}
