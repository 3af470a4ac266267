package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader as l_2
import com.wellarix.graphql.*

/**
 * Hands WishlistFragmentSimilar3Reader to reader.a; the result may be null.
 */
internal object WishlistFragmentSimilar3ItemReader : Function1<l_2, WishlistFragment.Similar3?> {
	override fun invoke(reader: l_2): WishlistFragment.Similar3? = reader.a(WishlistFragmentSimilar3Reader)
}
