/*
 * Implements Apollo's ResponseFieldMapper for Short_description1. map hands the ResponseReader to
 * WishlistFragment.Short_description1.invoke and returns its result.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

class ShortDescription1Mapper : j_2<WishlistFragment.Short_description1> {
	override fun map(reader: n): WishlistFragment.Short_description1 = WishlistFragment.Short_description1.invoke(reader)
}
