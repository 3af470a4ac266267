/*
 * Wraps AsConfigurableCartItem's invoke function in Apollo's ResponseFieldMapper interface, so any
 * code expecting a mapper can build that type from a response reader.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.fragment.CartItemFragment.AsConfigurableCartItem
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

class AsConfigurableCartItemMapper : ResponseFieldMapper<AsConfigurableCartItem?> {
    override fun map(responseReader: ResponseReader): AsConfigurableCartItem? {
        return AsConfigurableCartItem.invoke(responseReader)
    }
}
