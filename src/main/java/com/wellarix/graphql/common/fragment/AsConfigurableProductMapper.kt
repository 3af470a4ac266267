package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.fragment.CartItemFragment.AsConfigurableProduct
import response.ResponseFieldMapper
import response.ResponseReader

/**
 * Adapts AsConfigurableProduct.invoke to ResponseFieldMapper; all field parsing happens inside
 * invoke itself.
 */
class AsConfigurableProductMapper : ResponseFieldMapper<AsConfigurableProduct?> {
    override fun map(responseReader: ResponseReader): AsConfigurableProduct? {
        return AsConfigurableProduct.invoke(responseReader)
    }
}
