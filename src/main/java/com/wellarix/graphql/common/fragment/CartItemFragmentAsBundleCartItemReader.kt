/*
 * Exposes AsBundleCartItem parsing as a plain Function1 over an Apollo response reader, handing
 * the reader straight to AsBundleCartItem's own invoke.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object CartItemFragmentAsBundleCartItemReader : Function1<n,CartItemFragment.AsBundleCartItem> {
    override fun invoke(reader: n): CartItemFragment.AsBundleCartItem = reader.run {
        CartItemFragment.AsBundleCartItem.invoke(reader)
    }
}
