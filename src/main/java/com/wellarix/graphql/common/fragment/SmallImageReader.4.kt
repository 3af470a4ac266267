/*
 * Builds one Small_image4 by passing the ResponseReader to WishlistFragment.Small_image4.invoke
 * and returning that result unchanged.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object WishlistFragmentSmallImage4Reader : Function1<n, WishlistFragment.Small_image4> {
	override fun invoke(reader: n): WishlistFragment.Small_image4 = WishlistFragment.Small_image4.invoke(reader)
}
