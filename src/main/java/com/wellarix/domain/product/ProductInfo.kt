/*
 * Wraps a catalog product with its cart items, update flag, chosen variant and bundle option
 * inputs. Extension builders copy the fields into a new ProductInfo. toProductInfo and withModel
 * set bundle options to null, while withBundleOptionsInput keeps the variant. Further helpers
 * match the product against a SKU selection and pick an analytics category.
 */
package com.wellarix.domain.product

import app.cart.data.CartItemInfo
import com.wellarix.domain.catalog.Accessory
import com.wellarix.domain.catalog.AttributeSet
import com.wellarix.domain.catalog.Image
import com.wellarix.domain.catalog.ModelLink
import com.wellarix.domain.catalog.Product
import com.wellarix.domain.catalog.ProductType
import com.wellarix.graphql.common.type.BundleOptionInput
import com.wellarix.domain.catalog.CategoryType
import app.cart.data.SkuSelection

/**
 * variant and bundleOptionsInput are mutable, and copies made by the helpers below do not follow
 * later changes to the source instance.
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
         * Builds a SIMPLE-type accessory that carries the given string in both its catalog entry
         * and its variant. It has no cart items, and its bundle option list is empty rather than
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

fun Product.toProductInfo(cartItemsInfo: List<CartItemInfo>, isUpdating: Boolean, variant: ModelLink?) =
    ProductInfo(
        catalogItemInfo = this,
        cartItemsInfo = cartItemsInfo,
        isUpdating = isUpdating,
        type = this.type,
        bundleOptionsInput = null,
        variant = variant
    )

fun ProductInfo.withBundleOptionsInput(bundleOptionsInput: List<BundleOptionInput>?) =
    ProductInfo(
        catalogItemInfo = catalogItemInfo,
        cartItemsInfo = cartItemsInfo,
        isUpdating = isUpdating,
        type = type,
        bundleOptionsInput = bundleOptionsInput,
        variant = variant
    )

/**
 * Changing the variant drops any bundle options, because they are set back to null.
 */
fun ProductInfo.withModel(variant: ModelLink?) = ProductInfo(
    catalogItemInfo = catalogItemInfo,
    cartItemsInfo = cartItemsInfo,
    isUpdating = isUpdating,
    type = type,
    bundleOptionsInput = null,
    variant = variant
)

/**
 * Matches when the SKUs agree and the selection's quantity either equals the variant id or is
 * null. For example, a null quantity matches any variant, even a missing one.
 */
infix fun ProductInfo.equal(updateItem: SkuSelection): Boolean =
    updateItem.sku == catalogItemInfo.sku && ((updateItem.quantity == variant?.variantId) || updateItem.quantity == null)

/**
 * Checks machine, then accessory, then coffee, and a coffee set takes its first sleeve category.
 * It falls back to OTHER when no category fits.
 */
val ProductInfo.categoryTypeForAnalytics get() = when {
    catalogItemInfo.catalogAttributeSet.isMachine() ->
        catalogItemInfo.categoryTypes.firstOrNull { it.isMachine() } ?: CategoryType.OTHER
    catalogItemInfo.catalogAttributeSet.isAccessory() ->
        catalogItemInfo.categoryTypes.firstOrNull { it.isAccessory() } ?: CategoryType.OTHER
    catalogItemInfo.catalogAttributeSet.isCoffee() ->
        catalogItemInfo.categoryTypes.firstOrNull { it.isSleeve() } ?: CategoryType.OTHER
    else -> CategoryType.OTHER
}
