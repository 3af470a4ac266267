package com.wellarix.domain.product

import app.cart.data.CartItemInfo
import com.wellarix.domain.catalog.Accessory
import com.wellarix.domain.catalog.AttributeSet
import com.wellarix.domain.catalog.Image
import com.wellarix.domain.catalog.ModelLink
import com.wellarix.domain.catalog.Product
import com.wellarix.domain.catalog.ProductType
import com.wellarix.graphql.common.type.BundleOptionInput

/**
 * variant and bundleOptionsInput are var and feed equals and hashCode, so changing them alters the
 * hash of an instance already stored in a set or map.
 */
data class ProductInfo(
    val catalogItemInfo: Product,
    val cartItemsInfo: List<CartItemInfo>,
    val isUpdating: Boolean,
    val type: ProductType,
    var variant: ModelLink?,
    var bundleOptionsInput: List<BundleOptionInput>?
) {
    companion object {
        /**
         * Builds a recycling-bag item from the SKU alone. The SKU fills two Accessory fields and
         * the variant link, and the type is SIMPLE. Most other fields are empty, zero, false or
         * null.
         */
        fun createRecyclingBagProduct(checkoutRecyclingBagSku: String) = ProductInfo(
            catalogItemInfo = Accessory(
                0,
                checkoutRecyclingBagSku,
                null,
                checkoutRecyclingBagSku,
                emptyList(),
                emptyList(),
                AttributeSet.OTHER,
                "",
                false,
                0.0,
                "",
                null,
                null,
                Image(0, false, "", null),
                emptyList(),
                emptyList(),
                null,
                null,
                ProductType.SIMPLE,
                "",
                "",
                false,
                emptyList(),
                "",
                "",
                "",
                emptyList(),
                false
            ),
            cartItemsInfo = emptyList(),
            isUpdating = false,
            type = ProductType.SIMPLE,
            variant = ModelLink(0, "", "", emptyList(), checkoutRecyclingBagSku, 0),
            bundleOptionsInput = emptyList()
        )
    }
}
