/*
 * Holds the single required token string returned by tokenization.
 */
package com.wellarix.data.backend.dto.payment

data class CheckoutComTokensResponse(
    val token: String,
)
