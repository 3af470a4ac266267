package com.wellarix.graphql.common.fragment

import z4.n

/**
 * Reads Prices; declared nullable, returning whatever Prices.invoke returns.
 */
internal object CartItemFragmentPricesReader : Function1<n,CartItemFragment.Prices?> {
    override fun invoke(reader: n): CartItemFragment.Prices? = reader.run {
        CartItemFragment.Prices.invoke(reader)
    }
}
