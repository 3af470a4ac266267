/*
 * Decodes a nested products-then-items JSON object into a list of Product values.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

@Serializable
data class ProductsContainer(
    val products: ProductItemsContainer
) {
    @Serializable
    data class ProductItemsContainer(
        val items: List<Product>
    )
}
