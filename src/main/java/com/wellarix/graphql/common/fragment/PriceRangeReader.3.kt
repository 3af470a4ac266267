/*
 * Forwards a response reader to the `WishlistFragment.Price_range` factory, so that factory can be
 * passed as a plain `Function1` value.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

object WishlistFragmentPriceRangeReader : Function1<ResponseReader, WishlistFragment.Price_range> {
    override fun invoke(reader: ResponseReader): WishlistFragment.Price_range = WishlistFragment.Price_range.invoke(reader)

}
