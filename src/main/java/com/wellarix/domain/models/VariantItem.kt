/*
 * Domain model of one product variant: its product details together with a list of attribute code
 * and value index pairs.
 */
package com.wellarix.domain.models

import com.wellarix.domain.catalog.Image

data class VariantItem(
    val product: Product,
    val attributes: List<Attribute>
) {
    data class Product(
        val name: String,
        val mediaGallery: List<Image>,
        val sku: String,
        val id: Int,
        val priceRange: PriceRange,
        val stockStatus: String?
    )

    data class Attribute(
        val code: String,
        val valueIndex: Int
    )
}
