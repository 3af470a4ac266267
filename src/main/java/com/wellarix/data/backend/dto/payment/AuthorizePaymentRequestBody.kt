/*
 * Describes the JSON body for a payment authorization request, using Moshi's Json annotation to
 * map camelCase properties to snake_case or digit-leading keys such as "3ds". Nested types carry
 * the payment source, customer contact, 3-D Secure switch and metadata.
 */
package com.wellarix.data.backend.dto.payment

import com.squareup.moshi.Json as JsonField

data class AuthorizePaymentRequestBody(
    val source: Source,
    val amount: Int,
    val reference: String,
    val currency: String,
    val capture: Boolean? = null,
    @JsonField(name = "processing_channel_id")
    val processingChannelId: String = "pc_xxxxxxxxxxxxxxxxxxxxxxxxxx",
    val customer: Customer,
    @JsonField(name = "3ds")
    val threeDs: ThreeDs? = null,
    @JsonField(name = "success_url")
    val successUrl: String? = null,
    @JsonField(name = "failure_url")
    val failureUrl: String? = null,
    val metadata: Metadata? = null
) {

    data class Source(
        val type: String,
        val token: String?
    )

    /**
     * Customer and Metadata are also used by AuthorizePaymentRequestForStc, so changing their
     * fields changes both request bodies.
     */
    data class Customer(
        val email: String? = null,
        val phone: Phone?
    )

    data class Phone(
        @JsonField(name = "country_code")
        val countryCode: String,
        val number: String
    )

    data class ThreeDs(
        val enabled: Boolean
    )

    data class Metadata(
        val methodId: String
    )

}
