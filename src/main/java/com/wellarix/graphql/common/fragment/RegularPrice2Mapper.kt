package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Exposes WishlistFragment.Regular_price2.invoke through the j_2 map signature.
 */
class RegularPrice2Mapper : j_2<WishlistFragment.Regular_price2> {
	override fun map(reader: n): WishlistFragment.Regular_price2 = WishlistFragment.Regular_price2.invoke(reader)
}
