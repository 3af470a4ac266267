/*
 * Parses a single Value from an Apollo response reader through Value's invoke, and
 * CartItemFragmentBundleOptionValuesReader uses it for each list element.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object CartItemFragmentBundleOptionValueReader : Function1<n,CartItemFragment.Value> {
    override fun invoke(reader: n): CartItemFragment.Value = reader.run {
        CartItemFragment.Value.invoke(reader)
    }
}
