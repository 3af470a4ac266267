package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.fragment.CartItemFragment.AsBundleCartItem
import response.ResponseFieldMapper
import response.ResponseReader

/**
 * Adapts AsBundleCartItem.invoke to ResponseFieldMapper; all field parsing happens inside invoke.
 */
class AsBundleCartItemMapper : ResponseFieldMapper<AsBundleCartItem?> {
    override fun map(responseReader: ResponseReader): AsBundleCartItem? {
        return AsBundleCartItem.invoke(responseReader)
    }
}
