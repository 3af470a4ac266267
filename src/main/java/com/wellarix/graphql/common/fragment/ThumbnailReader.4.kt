package com.wellarix.graphql.common.fragment

import z4.n

/**
 * Holds no state; all field reading happens in WishlistFragment.Thumbnail3.invoke.
 */
internal object ThumbnailReader : Function1<n, WishlistFragment.Thumbnail3> {
	override fun invoke(reader: n): WishlistFragment.Thumbnail3 = WishlistFragment.Thumbnail3.invoke(reader)
}
