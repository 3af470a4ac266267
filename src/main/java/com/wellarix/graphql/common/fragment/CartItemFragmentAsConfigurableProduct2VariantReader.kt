/*
 * Builds one Variant2 from an Apollo response reader via Variant2's invoke, and
 * CartItemFragmentAsConfigurableProduct2VariantsReader calls it for each list element.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object CartItemFragmentAsConfigurableProduct2VariantReader : Function1<n,CartItemFragment.Variant2> {
    override fun invoke(reader: n): CartItemFragment.Variant2 = reader.run {
        CartItemFragment.Variant2.invoke(reader)
    }
}
