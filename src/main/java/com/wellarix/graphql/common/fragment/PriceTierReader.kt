package com.wellarix.graphql.common.fragment

import z4.n

/**
 * Stateless singleton passing the reader to Price_tier2's companion invoke unchanged.
 */
internal object PriceTierReader : Function1<n, WishlistFragment.Price_tier2> {
    override fun invoke(reader: n): WishlistFragment.Price_tier2 {
        return WishlistFragment.Price_tier2.invoke(reader)
    }
}
