/*
 * Create-payment request pairing a Payment with language, merchant code and merchant URLs under
 * snake_case JSON keys.
 */
package com.wellarix.data.backend.dto.payment

import com.squareup.moshi.Json as CountryCodeHandler

data class TabbyCreatePaymentRequestBody(
    val payment: Payment,
    val lang: String,
    @CountryCodeHandler(name = "merchant_code") val merchantCode: String,
    @CountryCodeHandler(name = "merchant_urls") val merchantUrls: MerchantUrls
)
