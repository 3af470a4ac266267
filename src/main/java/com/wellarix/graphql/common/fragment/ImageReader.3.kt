package com.wellarix.graphql.common.fragment

import app.response.api.ResponseReader

/**
 * Reads from the reader it receives, without opening a nested object.
 */
object ImageReader : Function1<ResponseReader, WishlistFragment.Image> {
    override fun invoke(reader: ResponseReader): WishlistFragment.Image = WishlistFragment.Image.invoke(reader)

}
