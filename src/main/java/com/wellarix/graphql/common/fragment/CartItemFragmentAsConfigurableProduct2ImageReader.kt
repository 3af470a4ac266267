/*
 * Turns an Apollo response reader into an Image4 by delegating to Image4's invoke, packaged as a
 * stateless singleton Function1.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object CartItemFragmentAsConfigurableProduct2ImageReader : Function1<n,CartItemFragment.Image4?> {
    override fun invoke(reader: n): CartItemFragment.Image4? = reader.run {
        CartItemFragment.Image4.invoke(reader)
    }
}
