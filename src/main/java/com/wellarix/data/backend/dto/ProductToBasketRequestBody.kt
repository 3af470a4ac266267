/*
 * Holds the link, product id, timestamp and stock id together.
 */
package com.wellarix.data.backend.dto

data class ProductToBasketRequestBody(
    val link: Link,
    val productId: Int,
    val timestamp: String,
    val stockId: String
)
