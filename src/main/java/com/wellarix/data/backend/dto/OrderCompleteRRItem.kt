package com.wellarix.data.backend.dto

/**
 * Ordered item.
 *
 * @property name Item name.
 * @property productId Item ID.
 * @property price Item price.
 * @property quantity Item quantity.
 */
data class OrderCompleteRRItem(
    val name: String,
    val productId: Int,
    val price: Float,
    val quantity: Int
)
