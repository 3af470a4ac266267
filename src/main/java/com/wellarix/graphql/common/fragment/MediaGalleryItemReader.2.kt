/*
 * Builds one Media_gallery3 through WishlistFragment.Media_gallery3.invoke.
 * WishlistFragmentMediaGallery3ItemReader calls it once for each list item.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object WishlistFragmentMediaGallery3Reader : Function1<n, WishlistFragment.Media_gallery3?> {
	// The Function1 type allows null, but this override narrows the return type to non-null
	// Media_gallery3.
	override fun invoke(reader: n): WishlistFragment.Media_gallery3 = WishlistFragment.Media_gallery3.invoke(reader)
}
