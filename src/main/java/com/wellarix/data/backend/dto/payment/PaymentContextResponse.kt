/*
 * Holds only the identifier from a payment context response.
 */
package com.wellarix.data.backend.dto.payment

data class PaymentContextResponse(
    val id: String,
)
