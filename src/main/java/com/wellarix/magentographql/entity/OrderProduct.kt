/*
 * Decodes a JSON order product, including its __typename, into nested serializable classes for
 * categories, variants with their attribute selections, and images.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class OrderProduct(
    val id: Int? = null,
    val __typename: String,
    val sku: String,
    val name: String,
    val thumbnail: Image? = null,
    val categories: List<Category> = emptyList(),
    val variants: List<Variant>? = emptyList(),
    @JsonNames("small_image")
    val smallImage: SmallImage? = null
) {

    @Serializable
    data class Category(
        val id: Int
    )

    @Serializable
    data class Variant(
        val product: Product,
        val attributes: List<Attribute> = emptyList(),
    ) {
        @Serializable
        data class Product(
            val id: Int,
            val sku: String,
            val name: String,
            @JsonNames("small_image")
            val smallImage: SmallImage
        )

        @Serializable
        data class Attribute(
            val code: String,
            @JsonNames("value_index")
            val valueIndex: Int,
            val label: String
        )
    }

    @Serializable
    data class SmallImage(
        val url: String
    )
}
