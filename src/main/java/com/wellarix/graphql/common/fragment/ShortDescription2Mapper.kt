package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Exposes WishlistFragment.Short_description2.invoke through the j_2 map signature.
 */
class ShortDescription2Mapper : j_2<WishlistFragment.Short_description2> {
	override fun map(reader: n): WishlistFragment.Short_description2 = WishlistFragment.Short_description2.invoke(reader)
}
