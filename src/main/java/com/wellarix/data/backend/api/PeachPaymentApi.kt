package com.wellarix.data.backend.api

import com.wellarix.data.backend.dto.payment.CreateCheckoutIdRequestBody
import com.wellarix.data.backend.dto.payment.CreateCheckoutIdResponseBody
import com.wellarix.data.backend.dto.payment.GenerateAccessTokenRequestBody
import com.wellarix.data.backend.dto.payment.GenerateAccessTokenResponseBody
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Peach Payments checkout: a checkout id for the hosted payment page.
 */
interface PeachPaymentCheckoutApi {
    @POST("v2/checkout")
    fun createCheckoutId(
        @Header("Authorization") authorization: String,
        @Body body: CreateCheckoutIdRequestBody
    ): Single<CreateCheckoutIdResponseBody>
}

/**
 * Peach Payments authentication: the access token that the checkout calls carry.
 */
interface PeachPaymentAuthenticationApi {
    @POST("api/oauth/token")
    fun generateAccessToken(@Body body: GenerateAccessTokenRequestBody): Single<GenerateAccessTokenResponseBody>
}
