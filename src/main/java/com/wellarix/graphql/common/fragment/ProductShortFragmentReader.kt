/*
 * Builds a ProductShortFragment by passing the ResponseReader to ProductShortFragment.invoke and
 * returning that result.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object ProductShortFragmentReader : Function1<n, ProductShortFragment> {
	override fun invoke(reader: n): ProductShortFragment = ProductShortFragment.invoke(reader)
}
