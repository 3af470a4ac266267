/*
 * Implements Apollo's ResponseFieldMapper for Regular_price2. map passes the ResponseReader to
 * WishlistFragment.Regular_price2.invoke and returns the object it builds.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

class RegularPrice2Mapper : j_2<WishlistFragment.Regular_price2> {
	override fun map(reader: n): WishlistFragment.Regular_price2 = WishlistFragment.Regular_price2.invoke(reader)
}
