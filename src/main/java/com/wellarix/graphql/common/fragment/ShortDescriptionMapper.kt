package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Exposes WishlistFragment.Short_description.invoke through the j_2 map signature.
 */
class ShortDescriptionMapper : j_2<WishlistFragment.Short_description> {
	override fun map(reader: n): WishlistFragment.Short_description = WishlistFragment.Short_description.invoke(reader)
}
