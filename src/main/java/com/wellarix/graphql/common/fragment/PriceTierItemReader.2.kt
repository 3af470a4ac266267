/*
 * Builds one Price_tier3 by handing the ResponseReader to WishlistFragment.Price_tier3.invoke and
 * returning that result without change.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object WishlistFragmentPriceTier3Reader : Function1<n, WishlistFragment.Price_tier3> {
	override fun invoke(reader: n): WishlistFragment.Price_tier3 = WishlistFragment.Price_tier3.invoke(reader)
}
