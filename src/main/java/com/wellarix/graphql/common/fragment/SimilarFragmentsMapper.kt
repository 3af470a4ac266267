package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Builds only the nested Similar.Fragments, not the enclosing Similar.
 */
class SimilarFragmentsMapper : j_2<WishlistFragment.Similar.Fragments> {
	override fun map(reader: n): WishlistFragment.Similar.Fragments = WishlistFragment.Similar.Fragments.invoke(reader)
}
