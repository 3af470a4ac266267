/*
 * Wraps AsConfigurableCartItem parsing in a singleton Function1, which passes the incoming Apollo
 * response reader unchanged to that type's invoke and returns its result.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object CartItemFragmentAsConfigurableCartItemReader : Function1<n,CartItemFragment.AsConfigurableCartItem> {
    override fun invoke(reader: n): CartItemFragment.AsConfigurableCartItem = reader.run {
        CartItemFragment.AsConfigurableCartItem.invoke(reader)
    }
}
