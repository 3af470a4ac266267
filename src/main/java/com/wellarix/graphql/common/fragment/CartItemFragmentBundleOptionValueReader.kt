package com.wellarix.graphql.common.fragment

import z4.n

/**
 * Reads one Value; used per element by the bundle values reader.
 */
internal object CartItemFragmentBundleOptionValueReader : Function1<n,CartItemFragment.Value> {
    override fun invoke(reader: n): CartItemFragment.Value = reader.run {
        CartItemFragment.Value.invoke(reader)
    }
}
