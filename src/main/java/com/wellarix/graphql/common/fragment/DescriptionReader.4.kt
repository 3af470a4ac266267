package com.wellarix.graphql.common.fragment

import z4.n

/**
 * Holds no state; all field reading happens in WishlistFragment.Description3.invoke.
 */
internal object DescriptionReader : Function1<n, WishlistFragment.Description3> {
	override fun invoke(reader: n): WishlistFragment.Description3 = WishlistFragment.Description3.invoke(reader)
}
