/*
 * Groups a payment's amount, currency, buyer, shipping address, order and histories into one
 * payload; Moshi maps the snake_case JSON keys to camelCase properties.
 */
package com.wellarix.data.backend.dto.payment

import com.squareup.moshi.Json as i_2

/**
 * The amount is a String here, unlike the Int amount in PaymentContextRequestBody.
 */
data class Payment(
    val amount: String,
    val currency: String,
    val buyer: TabbyBuyer,
    @i_2(name = "shipping_address")
    val shippingAddress: TabbyShippingAddress,
    val order: TabbyOrder,
    @i_2(name = "buyer_history")
    val buyerHistory: TabbyBuyerHistory,
    @i_2(name = "order_history")
    val orderHistory: List<TabbyOrderHistory>
)
