/*
 * Builds one Short_description3 by passing the ResponseReader to
 * WishlistFragment.Short_description3.invoke and returning that result without change.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object WishlistFragmentShortDescription3Reader : Function1<n, WishlistFragment.Short_description3> {
	override fun invoke(reader: n): WishlistFragment.Short_description3 = WishlistFragment.Short_description3.invoke(reader)
}
