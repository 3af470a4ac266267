package com.wellarix.graphql.common.fragment

import z4.n

/**
 * Holds no state; all field reading happens in ProductShortFragment.invoke.
 */
internal object ProductShortFragmentReader : Function1<n, ProductShortFragment> {
	override fun invoke(reader: n): ProductShortFragment = ProductShortFragment.invoke(reader)
}
