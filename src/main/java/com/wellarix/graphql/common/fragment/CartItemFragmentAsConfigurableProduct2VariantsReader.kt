/*
 * Reads one element of the configurable product's variants list from an Apollo list item reader
 * and returns it as a Variant2.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader as l_2
import com.wellarix.graphql.*

internal object CartItemFragmentAsConfigurableProduct2VariantsReader : Function1<l_2,CartItemFragment.Variant2?> {
    override fun invoke(reader: l_2): CartItemFragment.Variant2? = reader.run {
        // The lambda passes its reader argument to
        // CartItemFragmentAsConfigurableProduct2VariantReader, so parsing a single variant lives
        // in that one object.
        a<CartItemFragment.Variant2> {
          CartItemFragmentAsConfigurableProduct2VariantReader(it) }
        }
}
