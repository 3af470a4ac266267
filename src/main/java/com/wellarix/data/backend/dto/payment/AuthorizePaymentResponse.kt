/*
 * Holds a payment authorization reply parsed by Moshi, where only id and status must be present.
 */
package com.wellarix.data.backend.dto.payment

import com.squareup.moshi.Json as JsonName

data class AuthorizePaymentResponse(
    val id: String,
    val approved: Boolean?,
    val amount: Int?,
    val currency: String?,
    val status: String,
    @JsonName(name = "response_summary") val responseSummary: String?,
    @JsonName(name = "_links") val links: Links? = null,
) {
    data class Links(
        val redirect: Link? = null,
    )

    data class Link(
        val href: String,
    )
}
