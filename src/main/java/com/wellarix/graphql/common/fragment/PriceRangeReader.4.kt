/*
 * Builds one Price_range3 by passing the ResponseReader to WishlistFragment.Price_range3.invoke
 * and returning that result unchanged.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object WishlistFragmentPriceRange3Reader : Function1<n, WishlistFragment.Price_range3> {
	override fun invoke(reader: n): WishlistFragment.Price_range3 = WishlistFragment.Price_range3.invoke(reader)
}
