package com.wellarix.domain.product

import com.wellarix.domain.catalog.CategoryType
import com.wellarix.domain.catalog.ModelLink
import com.wellarix.domain.catalog.Product
import com.wellarix.graphql.common.type.BundleOptionInput
import app.cart.data.CartItemInfo
import app.cart.data.SkuSelection

/**
 * Bundle options start as null; callers add them afterwards with withBundleOptionsInput.
 */
fun Product.toProductInfo(cartItemsInfo: List<CartItemInfo>, isUpdating: Boolean, variant: ModelLink?) =
    ProductInfo(
        catalogItemInfo = this,
        cartItemsInfo = cartItemsInfo,
        isUpdating = isUpdating,
        type = this.type,
        bundleOptionsInput = null,
        variant = variant
    )

/**
 * Returns a new ProductInfo; every field except bundleOptionsInput is carried over unchanged.
 */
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
 * Also resets bundleOptionsInput to null, so bundle options must be set again after changing the
 * model.
 */
fun ProductInfo.withModel(variant: ModelLink?) = ProductInfo(
    catalogItemInfo = catalogItemInfo,
    cartItemsInfo = cartItemsInfo,
    isUpdating = isUpdating,
    type = type,
    bundleOptionsInput = null,
    variant = variant
)

infix fun ProductInfo.equal(updateItem: SkuSelection): Boolean =
    updateItem.sku == catalogItemInfo.sku && ((updateItem.quantity == variant?.variantId) || updateItem.quantity == null)

/**
 * Checks machine, then accessory, then coffee, which maps to a sleeve category; OTHER is used when
 * no category type of that kind exists.
 */
fun ProductInfo.getCategoryTypeForAnalytics() = when {
    catalogItemInfo.catalogAttributeSet.isMachine() ->
        catalogItemInfo.categoryTypes.firstOrNull { it.isMachine() } ?: CategoryType.OTHER
    catalogItemInfo.catalogAttributeSet.isAccessory() ->
        catalogItemInfo.categoryTypes.firstOrNull { it.isAccessory() } ?: CategoryType.OTHER
    catalogItemInfo.catalogAttributeSet.isCoffee() ->
        catalogItemInfo.categoryTypes.firstOrNull { it.isSleeve() } ?: CategoryType.OTHER
    else -> CategoryType.OTHER
}
