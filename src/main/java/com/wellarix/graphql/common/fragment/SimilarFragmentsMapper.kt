/*
 * Implements Apollo's ResponseFieldMapper for Similar.Fragments. map passes the ResponseReader to
 * WishlistFragment.Similar.Fragments.invoke and returns the built value.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

class SimilarFragmentsMapper : j_2<WishlistFragment.Similar.Fragments> {
	override fun map(reader: n): WishlistFragment.Similar.Fragments = WishlistFragment.Similar.Fragments.invoke(reader)
}
