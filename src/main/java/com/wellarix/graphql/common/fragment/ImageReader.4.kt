/*
 * Builds one Image3 by passing the ResponseReader to WishlistFragment.Image3.invoke and returning
 * that result unchanged.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object WishlistFragmentImage3Reader : Function1<n, WishlistFragment.Image3> {
	override fun invoke(reader: n): WishlistFragment.Image3 = WishlistFragment.Image3.invoke(reader)
}
