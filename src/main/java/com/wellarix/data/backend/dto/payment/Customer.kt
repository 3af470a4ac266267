package com.wellarix.data.backend.dto.payment

/**
 * The shopper of a PayJustNow checkout.
 */
data class Customer(
    val firstName: String,
    val lastName: String,
    val email: String,
    val mobileNumber: String
)
