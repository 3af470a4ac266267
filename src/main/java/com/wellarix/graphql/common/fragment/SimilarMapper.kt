/*
 * Implements Apollo's ResponseFieldMapper for Similar. map passes the ResponseReader to
 * WishlistFragment.Similar.invoke and returns its result.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

class SimilarMapper : j_2<WishlistFragment.Similar> {
	override fun map(reader: n): WishlistFragment.Similar = WishlistFragment.Similar.invoke(reader)
}
