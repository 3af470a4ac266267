/*
 * Places products under a labelled group with an id and position.
 */
package com.wellarix.domain.catalog

data class ProductGroup(
    val label: String,
    val groupId: String,
    val groupPosition: Int,
    val products: List<Product>
)
