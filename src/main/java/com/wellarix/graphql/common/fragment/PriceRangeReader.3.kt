package com.wellarix.graphql.common.fragment

import app.response.api.ResponseReader

/**
 * Reads from the reader it receives, without opening a nested object.
 */
object PriceRangeReader : Function1<ResponseReader, WishlistFragment.Price_range> {
    override fun invoke(reader: ResponseReader): WishlistFragment.Price_range = WishlistFragment.Price_range.invoke(reader)

}
