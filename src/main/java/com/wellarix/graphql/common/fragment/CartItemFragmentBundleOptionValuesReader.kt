package com.wellarix.graphql.common.fragment

import z4.l_2

/**
 * Reads each bundle option value element as a Value object.
 */
internal object CartItemFragmentBundleOptionValuesReader : Function1<l_2,CartItemFragment.Value?> {
    override fun invoke(reader: l_2): CartItemFragment.Value? = reader.run {
        // The lambda builds each element with CartItemFragmentBundleOptionValueReader.
        a<CartItemFragment.Value> {
          CartItemFragmentBundleOptionValueReader(it) }
        }
}
