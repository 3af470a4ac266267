/*
 * Body carrying card details to tokenize; type defaults to card, and expiry fields serialize
 * snake_cased.
 */
package com.wellarix.data.backend.dto.payment

import com.squareup.moshi.Json as JsonName

data class CheckoutComCardTokensRequestBody(
    val type: String = "card",
    val number: String,
    @JsonName(name = "expiry_month") val expiryMonth: Int,
    @JsonName(name = "expiry_year") val expiryYear: Int,
    val cvv: String,
)
