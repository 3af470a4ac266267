/*
 * Body wrapping TokenData under token_data, with type defaulting to googlepay.
 */
package com.wellarix.data.backend.dto.payment

import com.squareup.moshi.Json as JsonName

data class CheckoutComGooglePayTokensRequestBody(
    val type: String = "googlepay",
    @JsonName(name = "token_data") val tokenData: TokenData,
)
