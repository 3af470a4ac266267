package com.wellarix.graphql.common.fragment

import z4.n

/**
 * Holds no state; all field reading happens in WishlistFragment.Similar3.invoke.
 */
internal object SimilarItemReader : Function1<n, WishlistFragment.Similar3> {
	override fun invoke(reader: n): WishlistFragment.Similar3 = WishlistFragment.Similar3.invoke(reader)
}
