/*
 * Records one past order with its amount, status, a nested TabbyBuyer and a shipping address.
 */
package com.wellarix.data.backend.dto.payment

import com.squareup.moshi.Json as CountryCodeHandler

data class TabbyOrderHistory(
    @CountryCodeHandler(name = "purchased_at") val purchasedAt: String,
    val amount: String,
    val status: String,
    val buyer: TabbyBuyer,
    @CountryCodeHandler(name = "shipping_address") val shippingAddress: TabbyShippingAddress
)
