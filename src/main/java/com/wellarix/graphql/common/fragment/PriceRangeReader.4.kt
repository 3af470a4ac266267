package com.wellarix.graphql.common.fragment

import z4.n

/**
 * Holds no state; all field reading happens in WishlistFragment.Price_range3.invoke.
 */
internal object PriceRangeReader : Function1<n, WishlistFragment.Price_range3> {
	override fun invoke(reader: n): WishlistFragment.Price_range3 = WishlistFragment.Price_range3.invoke(reader)
}
