/*
 * Builds one Similar3 through WishlistFragment.Similar3.invoke. WishlistFragmentSimilar3ItemReader
 * passes this object to reader.a as its per-item function.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object WishlistFragmentSimilar3Reader : Function1<n, WishlistFragment.Similar3> {
	override fun invoke(reader: n): WishlistFragment.Similar3 = WishlistFragment.Similar3.invoke(reader)
}
