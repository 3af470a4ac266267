/*
 * Carries buyer history fields, with @CountryCodeHandler setting snake_case JSON keys such as
 * loyalty_level.
 */
package com.wellarix.data.backend.dto.payment

import com.squareup.moshi.Json as CountryCodeHandler

data class TabbyBuyerHistory(
    @CountryCodeHandler(name = "registered_since") val registeredSince: String,
    @CountryCodeHandler(name = "loyalty_level") val loyaltyLevel: Int
)
