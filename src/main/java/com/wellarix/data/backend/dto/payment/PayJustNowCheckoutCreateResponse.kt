/*
 * Holds a single payment URL, the only field in a checkout-create response.
 */
package com.wellarix.data.backend.dto.payment

data class PayJustNowCheckoutCreateResponse(
    val paymentUrl: String
)
