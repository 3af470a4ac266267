/*
 * Holds the link, ordered items, timestamp, transaction and stock id.
 */
package com.wellarix.data.backend.dto

data class PurchaseProductRequestBody(
    val link: Link,
    val orderItems: List<OrderCompleteRRItem>,
    val timestamp: String,
    val transaction: String,
    val stockId: String
)
