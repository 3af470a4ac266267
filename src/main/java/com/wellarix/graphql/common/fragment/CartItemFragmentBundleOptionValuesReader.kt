/*
 * Reads one element of a bundle option's values list from an Apollo list item reader and returns
 * it as a Value.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader as l_2
import com.wellarix.graphql.*

internal object CartItemFragmentBundleOptionValuesReader : Function1<l_2,CartItemFragment.Value?> {
    override fun invoke(reader: l_2): CartItemFragment.Value? = reader.run {
        // The lambda's reader argument goes to CartItemFragmentBundleOptionValueReader, which
        // keeps the per-value parsing in one place.
        a<CartItemFragment.Value> {
          CartItemFragmentBundleOptionValueReader(it) }
        }
}
