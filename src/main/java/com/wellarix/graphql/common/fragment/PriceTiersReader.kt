/*
 * Reads one nullable Price_tier3 list item by giving reader.a a lambda that passes its argument to
 * WishlistFragment.Price_tier3.invoke.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader as l_2
import com.wellarix.graphql.*

internal object PriceTiersReader : Function1<l_2, WishlistFragment.Price_tier3?> {
	override fun invoke(reader: l_2): WishlistFragment.Price_tier3? = reader.a { WishlistFragment.Price_tier3.invoke(it) }
}
