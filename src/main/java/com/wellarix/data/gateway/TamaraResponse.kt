/*
 * Carries the checkout redirect URL plus the success, cancel and failure redirect URLs, all as
 * non-null strings.
 */
package com.wellarix.data.gateway

data class TamaraResponse(
    val redirectUrl: String,
    val paymentSuccessRedirectURL: String,
    val paymentCancelRedirectURL: String,
    val paymentFailureRedirectURL: String,
)
