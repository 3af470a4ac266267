package com.wellarix.data.backend.dto

/**
 * Ordered item.
 *
 * @property productId Product ID.
 * @property quantity Item quantity.
 * @property price Item price.
 */
data class OrderItemList(
    val productId: Int,
    val quantity: Int,
    val price: Int
)
