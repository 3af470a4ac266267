/*
 * Immutable record of one ordered product with price, quantity, image and options.
 */
package com.wellarix.domain.order.models

data class OrderInfoProduct(
        val name: String,
        val sku: String,
        val price: Float,
        val quantity: Int,
        val previewImage: String,
        val selectedOptions: List<String>
)
