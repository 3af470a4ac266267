/*
 * Carries a payment's id, status and confirmation URL as strings.
 */
package com.wellarix.domain.payment.models

data class PaymentResponse(
    val paymentId: String,
    val status: String,
    val confirmationUrl: String
)
