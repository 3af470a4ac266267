package com.wellarix.graphql.common.fragment

import z4.l_2

/**
 * Hands SimilarItemReader to reader.a; the result may be null.
 */
internal object SimilarReader : Function1<l_2, WishlistFragment.Similar3?> {
	override fun invoke(reader: l_2): WishlistFragment.Similar3? = reader.a(SimilarItemReader)
}
