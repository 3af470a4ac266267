/*
 * Wraps Product1 parsing as a singleton Function1 that passes the Apollo response reader to
 * Product1.invoke.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object CartItemFragmentProductReader : Function1<n,CartItemFragment.Product1> {
    override fun invoke(reader: n): CartItemFragment.Product1 = reader.run {
        CartItemFragment.Product1.invoke(reader)
    }
}
