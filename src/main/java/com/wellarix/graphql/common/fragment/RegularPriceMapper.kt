/*
 * Implements Apollo's ResponseFieldMapper for Regular_price. map passes the ResponseReader to
 * WishlistFragment.Regular_price.invoke and returns the object it builds.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

class RegularPriceMapper : j_2<WishlistFragment.Regular_price> {
	override fun map(reader: n): WishlistFragment.Regular_price = WishlistFragment.Regular_price.invoke(reader)
}
