/*
 * Links a product to a same-model colour variant with its own gallery and sku.
 */
package com.wellarix.domain.catalog

data class ModelLink(
    val index: Int = 0,
    val colorHex: String,
    val colorName: String,
    val gallery: List<Image>,
    val variantSku: String,
    val variantId: Int
)
