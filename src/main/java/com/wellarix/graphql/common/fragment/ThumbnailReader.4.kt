/*
 * Builds one Thumbnail3 by passing the ResponseReader to WishlistFragment.Thumbnail3.invoke and
 * returning that result unchanged.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object WishlistFragmentThumbnail3Reader : Function1<n, WishlistFragment.Thumbnail3> {
	override fun invoke(reader: n): WishlistFragment.Thumbnail3 = WishlistFragment.Thumbnail3.invoke(reader)
}
