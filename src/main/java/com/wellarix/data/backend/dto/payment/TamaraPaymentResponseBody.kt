/*
 * Maps a snake_case JSON response onto four required URL strings through Moshi name annotations.
 */
package com.wellarix.data.backend.dto.payment

import com.squareup.moshi.Json as i_2

data class TamaraPaymentResponseBody(
    @i_2(name = "redirect_url")
    val redirectUrl: String,
    @i_2(name = "payment_success_redirect_url")
    val paymentSuccessRedirectURL: String,
    @i_2(name = "payment_cancel_redirect_url")
    val paymentCancelRedirectURL: String,
    @i_2(name = "payment_failure_redirect_url")
    val paymentFailureRedirectURL: String,
)
