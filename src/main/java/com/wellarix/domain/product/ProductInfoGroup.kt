/*
 * Holds a labelled group of ProductInfo entries identified by groupId.
 */
package com.wellarix.domain.product

class ProductInfoGroup(
    val label: String,
    val groupId: String,
    val products: List<ProductInfo>
)
