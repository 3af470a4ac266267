/*
 * Models an authorization request keyed by a payment context id rather than a source, reusing the
 * Customer and Metadata types of AuthorizePaymentRequestBody.
 */
package com.wellarix.data.backend.dto.payment

import com.squareup.moshi.Json as JsonField

data class AuthorizePaymentRequestForStc(

    @JsonField(name = "payment_context_id")
    val paymentContextId: String,

    val processing: Processing,

    @JsonField(name = "processing_channel_id")
    val processingChannelId: String = "pc_xxxxxxxxxxxxxxxxxxxxxxxxxx",

    val customer: AuthorizePaymentRequestBody.Customer,

    val metadata: AuthorizePaymentRequestBody.Metadata? = null

)
