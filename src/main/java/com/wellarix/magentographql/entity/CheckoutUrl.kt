/*
 * Models a serializable checkout response whose nested redirect URL defaults to null when missing.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

@Serializable
data class CheckoutUrl(
    val requestCheckoutUrl: RequestCheckoutUrl? = null
) {
    @Serializable
    data class RequestCheckoutUrl(
        val redirectUrl: String? = null
    )
}
