/*
 * Builds a payment context request from a source, customer, amount, reference and currency, with
 * nested types for the customer's contact details.
 */
package com.wellarix.data.backend.dto.payment

import com.squareup.moshi.Json as i_2

data class PaymentContextRequestBody(
    val source: Source,
    val customer: Customer,
    val amount: Int,
    val reference: String,
    val currency: String,
    val capture: Boolean? = null,
    @i_2(name = "processing_channel_id")
    val processingChannelId: String = "YOUR_PROCESSING_CHANNEL_ID"
) {
    /**
     * Email may be left out and defaults to null, but phone has no default and must always be
     * passed, even as null.
     */
    data class Customer(
        val email: String? = null,
        val phone: Phone?
    )

    data class Source(
        val type: String
    )

    data class Phone(
        @i_2(name = "country_code")
        val countryCode: String,
        val number: String
    )
}
