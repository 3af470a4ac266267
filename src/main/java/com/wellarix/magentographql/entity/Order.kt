/*
 * Describes a placed order as kotlinx.serialization decodes it from the API's snake_case JSON,
 * with @SerialName tying each JSON key to a property. Every top-level field is nullable with a
 * null default, so a response that selects only some of them still decodes. The nested types for
 * totals, payments, items, options and loyalty points mostly fall back to empty strings, zero
 * prices and empty lists instead, so code reading inside an order needs few null checks.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A placed order of the customer.
 */
@Serializable
data class Order(
    val id: String? = null,
    val number: String? = null,
    @SerialName("shipping_method")
    val shippingMethod: String? = null,
    @SerialName("order_date")
    val orderDate: String? = null,
    val status: String? = null,
    val total: Total? = null,
    @SerialName("billing_address")
    val billingAddress: Address? = null,
    @SerialName("shipping_address")
    val shippingAddress: Address? = null,
    @SerialName("payment_methods")
    val paymentMethods: List<PaymentMethod>? = null,
    val items: List<Item>? = null,
    @SerialName("loyalty_points")
    val loyaltyPoints: LoyaltyPoints? = null,
) {
    /**
     * The money totals of the order. Any amount the response leaves out decodes as Price(0.0, ""),
     * and a missing discounts list decodes as empty.
     */
    @Serializable
    data class Total(
        val subtotal: Price = Price(0.0, ""),
        @SerialName("total_shipping")
        val totalShipping: Price = Price(0.0, ""),
        @SerialName("grand_total")
        val grandTotal: Price = Price(0.0, ""),
        @SerialName("total_tax")
        val totalTax: Price = Price(0.0, ""),
        val discounts: List<PricesItem> = emptyList(),
    )

    /**
     * One payment method of the order; a missing name or type becomes an empty string.
     */
    @Serializable
    data class PaymentMethod(
        val name: String = "",
        val type: String = "",
    )

    /**
     * One ordered line. When a key is absent, the quantity decodes as 0, the price as Price(0.0,
     * "") and the options as an empty list, while the image stays null.
     */
    @Serializable
    data class Item(
        @SerialName("product_name")
        val productName: String = "",
        @SerialName("product_sku")
        val productSku: String = "",
        @SerialName("product_sale_price")
        val productSalePrice: Price = Price(0.0, ""),
        @SerialName("quantity_ordered")
        val quantityOrdered: Int = 0,
        val image: Image? = null,
        @SerialName("selected_options")
        val selectedOptions: List<SelectedOption> = emptyList(),
    )

    /**
     * One option the customer picked on an item, as a label and value pair.
     */
    @Serializable
    data class SelectedOption(
        val label: String = "",
        val value: String = "",
    )

    /**
     * Both counts are nullable, so a count the response leaves out stays distinct from a count of
     * zero.
     */
    @Serializable
    data class LoyaltyPoints(
        @SerialName("points_used")
        val pointsUsed: Int? = null,
        @SerialName("points_earned")
        val pointsEarned: Int? = null,
    )
}
