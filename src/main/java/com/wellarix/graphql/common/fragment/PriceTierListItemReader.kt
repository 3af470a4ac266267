package com.wellarix.graphql.common.fragment

import z4.l_2

/**
 * Goes through PriceTierReader via a, so both share one mapping.
 */
internal object PriceTierListItemReader : Function1<l_2, WishlistFragment.Price_tier2> {
    override fun invoke(reader: l_2): WishlistFragment.Price_tier2 {
        return reader.a(PriceTierReader)
    }
}
