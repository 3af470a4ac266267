package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.fragment.CartItemFragment.AsConfigurableCartItem
import response.ResponseFieldMapper
import response.ResponseReader

/**
 * Adapts AsConfigurableCartItem.invoke to ResponseFieldMapper; all field parsing happens inside
 * invoke itself.
 */
class AsConfigurableCartItemMapper : ResponseFieldMapper<AsConfigurableCartItem?> {
    override fun map(responseReader: ResponseReader): AsConfigurableCartItem? {
        return AsConfigurableCartItem.invoke(responseReader)
    }
}
