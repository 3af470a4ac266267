/*
 * Pairs a success URL string with a failure URL string, both required.
 */
package com.wellarix.data.backend.dto.payment

data class MerchantUrls(
    val success: String,
    val failure: String
)
