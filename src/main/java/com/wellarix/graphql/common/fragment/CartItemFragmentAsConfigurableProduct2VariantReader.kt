package com.wellarix.graphql.common.fragment

import z4.n

/**
 * Reads one Variant2 object; used per element by the variants reader.
 */
internal object CartItemFragmentAsConfigurableProduct2VariantReader : Function1<n,CartItemFragment.Variant2> {
    override fun invoke(reader: n): CartItemFragment.Variant2 = reader.run {
        CartItemFragment.Variant2.invoke(reader)
    }
}
