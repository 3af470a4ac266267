/*
 * Carries the request for a checkout identifier: entity authentication, transaction id, amount and
 * currency, result and cancel URLs, default payment method, nonce and billing address;
 * forceDefaultMethod defaults to true.
 */
package com.wellarix.data.backend.dto.payment

import com.wellarix.domain.customer.Country

data class CreateCheckoutIdRequestBody(
    val authentication: Authentication,
    val merchantTransactionId: String,
    val amount: Double,
    val currency: String,
    val shopperResultUrl: String,
    val cancelUrl: String,
    val defaultPaymentMethod: String,
    val forceDefaultMethod: Boolean = true,
    val nonce: String,
    val billing: Billing
) {
    data class Authentication(
        val entityId: String
    )

    /**
     * Country falls back to the DTO code of Country.SOUTH_AFRICA when omitted, while city,
     * postcode and street1 must always be given.
     */
    data class Billing(
        val country: String = Country.SOUTH_AFRICA.countryCodeDTO,
        val city: String,
        val postcode: String,
        val street1: String
    )
}
