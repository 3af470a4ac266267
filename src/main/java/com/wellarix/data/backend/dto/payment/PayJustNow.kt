/*
 * Groups a PayJustNow order: merchant reference, total in cents, the ordered items, the customer,
 * billing and shipping addresses, and the confirm and cancel redirect URLs.
 */
package com.wellarix.data.backend.dto.payment

data class PayJustNow(
    val merchantOrderReference: String,
    val orderAmountCents: Int,
    val orderItems: List<OrderItem>,
    val customer: Customer,
    val billingAddress: Address,
    val shippingAddress: Address,
    val confirmRedirectUrl: String,
    val cancelRedirectUrl: String
)
