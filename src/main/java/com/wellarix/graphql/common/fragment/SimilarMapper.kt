package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Exposes WishlistFragment.Similar.invoke through the j_2 map signature.
 */
class SimilarMapper : j_2<WishlistFragment.Similar> {
	override fun map(reader: n): WishlistFragment.Similar = WishlistFragment.Similar.invoke(reader)
}
