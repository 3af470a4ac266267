/*
 * Holds the link, recommendation block id, timestamp, product id and stock id for adding a
 * recommended product to the basket.
 */
package com.wellarix.data.backend.dto

data class AddToBasketRecommendedProductBody(
    val link: Link,
    val recomBlockId: String,
    val timestamp: String,
    val productId: Int,
    val stockId: String,
)
