/*
 * Adapts AsBundleCartItem to Apollo's ResponseFieldMapper interface, so code that expects a mapper
 * can build that type from a response reader.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.fragment.CartItemFragment.AsBundleCartItem
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

class AsBundleCartItemMapper : ResponseFieldMapper<AsBundleCartItem?> {
    // The reader is passed straight to AsBundleCartItem's invoke, and its nullable result is
    // returned unchanged.
    override fun map(responseReader: ResponseReader): AsBundleCartItem? {
        return AsBundleCartItem.invoke(responseReader)
    }
}
