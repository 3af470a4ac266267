/*
 * Builds a WishlistFragment.Price_range2 from a ResponseReader by delegating directly to that
 * type's companion invoke, with no extra logic.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object PriceRangeReader : Function1<n, WishlistFragment.Price_range2> {
    override fun invoke(reader: n): WishlistFragment.Price_range2 {
        return WishlistFragment.Price_range2.invoke(reader)
    }
}
