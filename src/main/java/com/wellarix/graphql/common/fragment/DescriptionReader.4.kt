/*
 * Builds one Description3 by passing the ResponseReader straight to
 * WishlistFragment.Description3.invoke and returning that result unchanged.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object WishlistFragmentDescription3Reader : Function1<n, WishlistFragment.Description3> {
	override fun invoke(reader: n): WishlistFragment.Description3 = WishlistFragment.Description3.invoke(reader)
}
