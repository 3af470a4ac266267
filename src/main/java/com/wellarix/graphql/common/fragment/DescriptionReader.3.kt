package com.wellarix.graphql.common.fragment

import app.response.api.ResponseReader

/**
 * Reads from the reader it receives, without opening a nested object.
 */
object DescriptionReader : Function1<ResponseReader, WishlistFragment.Description> {
    override fun invoke(reader: ResponseReader): WishlistFragment.Description = WishlistFragment.Description.invoke(reader)

}
