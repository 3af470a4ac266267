package com.wellarix.graphql.common.fragment

import z4.l_2

/**
 * Hands PriceTierItemReader to reader.a; the result may be null.
 */
internal object PriceTiersReader : Function1<l_2, WishlistFragment.Price_tier3?> {
	override fun invoke(reader: l_2): WishlistFragment.Price_tier3? = reader.a(PriceTierItemReader)
}
