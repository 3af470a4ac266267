package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Exposes WishlistFragment.Regular_price.invoke through the j_2 map signature.
 */
class RegularPriceMapper : j_2<WishlistFragment.Regular_price> {
	override fun map(reader: n): WishlistFragment.Regular_price = WishlistFragment.Regular_price.invoke(reader)
}
