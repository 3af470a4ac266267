/*
 * Parses a configuration reply listing installment products, each with a web URL and a QR code
 * string.
 */
package com.wellarix.data.backend.dto.payment

import com.squareup.moshi.Json as JsonName

data class Configuration(
    @JsonName(name = "available_products") val availableProducts: AvailableProducts? = null
) {
    data class AvailableProducts(
        val installments: List<Installment> = emptyList(),
    ) {
        data class Installment(
            @JsonName(name = "web_url") val webUrl: String,
            @JsonName(name = "qr_code") val qrCode: String,
        )
    }
}
