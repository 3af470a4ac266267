package com.wellarix.graphql.common.fragment

import app.response.api.ResponseReader

/**
 * Reads from the reader it receives, without opening a nested object.
 */
object ShortDescriptionReader : Function1<ResponseReader, WishlistFragment.Short_description> {
    override fun invoke(reader: ResponseReader): WishlistFragment.Short_description = WishlistFragment.Short_description.invoke(reader)

}
