/*
 * Wraps Prices parsing as a singleton Function1 that hands the Apollo response reader to
 * Prices.invoke.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object CartItemFragmentPricesReader : Function1<n,CartItemFragment.Prices?> {
    override fun invoke(reader: n): CartItemFragment.Prices? = reader.run {
        CartItemFragment.Prices.invoke(reader)
    }
}
