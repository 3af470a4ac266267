package com.wellarix.graphql.common.fragment

import z4.n

/**
 * The Function1 type allows null, but this override never returns null.
 */
internal object MediaGalleryItemReader : Function1<n, WishlistFragment.Media_gallery3?> {
	override fun invoke(reader: n): WishlistFragment.Media_gallery3 = WishlistFragment.Media_gallery3.invoke(reader)
}
