/*
 * Provides Small_image6 parsing as a singleton Function1 whose only step hands the Apollo response
 * reader to Small_image6's invoke.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object CartItemFragmentAsConfigurableProduct2SmallImageReader : Function1<n,CartItemFragment.Small_image6?> {
    override fun invoke(reader: n): CartItemFragment.Small_image6? = reader.run {
        CartItemFragment.Small_image6.invoke(reader)
    }
}
