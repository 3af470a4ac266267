package com.wellarix.graphql.common.fragment

import z4.n

/**
 * Holds no state; all field reading happens in WishlistFragment.Price_tier3.invoke.
 */
internal object PriceTierItemReader : Function1<n, WishlistFragment.Price_tier3> {
	override fun invoke(reader: n): WishlistFragment.Price_tier3 = WishlistFragment.Price_tier3.invoke(reader)
}
