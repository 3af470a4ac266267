/*
 * Carries client, secret and merchant identifiers for an access-token request; each field has a
 * default, so it can be built with no arguments.
 */
package com.wellarix.data.backend.dto.payment

data class GenerateAccessTokenRequestBody(
    val clientId: String = "YOUR_CLIENT_ID",
    val clientSecret: String = "YOUR_CLIENT_SECRET",
    val merchantId: String = "YOUR_MERCHANT_ID"
)
