/*
 * Builds one Category3 by passing the ResponseReader to WishlistFragment.Category3.invoke and
 * returning that result unchanged.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object WishlistFragmentCategory3Reader : Function1<n, WishlistFragment.Category3> {
	override fun invoke(reader: n): WishlistFragment.Category3 = WishlistFragment.Category3.invoke(reader)
}
