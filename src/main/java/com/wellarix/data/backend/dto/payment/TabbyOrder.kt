/*
 * Describes an order with tax, shipping and discount amounts, a reference id and line items,
 * keeping money values as strings.
 */
package com.wellarix.data.backend.dto.payment

import com.squareup.moshi.Json as CountryCodeHandler

data class TabbyOrder(
    @CountryCodeHandler(name = "tax_amount") val taxAmount: String,
    @CountryCodeHandler(name = "shipping_amount") val shippingAmount: String,
    @CountryCodeHandler(name = "discount_amount") val discountAmount: String,
    @CountryCodeHandler(name = "reference_id") val referenceId: String,
    val items: List<TabbyOrderItems>
) {
    /**
     * One line item with an integer quantity and a string unit_price.
     */
    data class TabbyOrderItems(
        val title: String,
        val quantity: Int,
        @CountryCodeHandler(name = "unit_price") val unitPrice: String,
        val category: String
    )
}
