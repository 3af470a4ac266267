/*
 * Builds a WishlistFragment.Price_tier2 from a ResponseReader through that type's companion
 * invoke; PriceTierListItemReader calls it for each list element.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object PriceTierReader : Function1<n, WishlistFragment.Price_tier2> {
    override fun invoke(reader: n): WishlistFragment.Price_tier2 {
        return WishlistFragment.Price_tier2.invoke(reader)
    }
}
