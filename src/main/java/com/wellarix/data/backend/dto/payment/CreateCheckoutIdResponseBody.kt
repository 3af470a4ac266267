/*
 * Holds the checkout identifier that a checkout-creation request returns.
 */
package com.wellarix.data.backend.dto.payment

data class CreateCheckoutIdResponseBody(
    val checkoutId: String
)
