package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader as l_2
import com.wellarix.graphql.*

/**
 * Hands Similar3's companion invoke to reader.a; the result may be null.
 */
internal object WishlistFragmentSimilar3ItemReader : Function1<l_2, WishlistFragment.Similar3?> {
	override fun invoke(reader: l_2): WishlistFragment.Similar3? = reader.a { WishlistFragment.Similar3.invoke(it) }
}
