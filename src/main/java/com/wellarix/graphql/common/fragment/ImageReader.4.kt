package com.wellarix.graphql.common.fragment

import z4.n

/**
 * Holds no state; all field reading happens in WishlistFragment.Image3.invoke.
 */
internal object ImageReader : Function1<n, WishlistFragment.Image3> {
	override fun invoke(reader: n): WishlistFragment.Image3 = WishlistFragment.Image3.invoke(reader)
}
