/*
 * Pairs a payment method code with its title.
 */
package com.wellarix.domain.payment.models

data class PaymentMethod(
    val code: String,
    val title: String
)
