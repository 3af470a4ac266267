package com.wellarix.graphql.common.fragment

import z4.n

/**
 * Reads a Small_image6 object through the Small_image6 companion factory.
 */
internal object CartItemFragmentAsConfigurableProduct2SmallImageReader : Function1<n,CartItemFragment.Small_image6?> {
    override fun invoke(reader: n): CartItemFragment.Small_image6? = reader.run {
        CartItemFragment.Small_image6.invoke(reader)
    }
}
