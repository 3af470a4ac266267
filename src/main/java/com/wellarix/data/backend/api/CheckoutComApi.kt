/*
 * Declares the Checkout.com endpoints as Retrofit calls. Each is a POST relative to the base URL
 * that RestInterfaceCreator supplies, with the JSON body built from the request DTO and the reply
 * parsed into a Single.
 */
package com.wellarix.data.backend.api

import com.wellarix.data.backend.dto.payment.AuthorizePaymentRequestBody
import com.wellarix.data.backend.dto.payment.AuthorizePaymentRequestForStc
import com.wellarix.data.backend.dto.payment.AuthorizePaymentResponse
import com.wellarix.data.backend.dto.payment.AuthorizePaymentResponseForStc
import com.wellarix.data.backend.dto.payment.CheckoutComCardTokensRequestBody
import com.wellarix.data.backend.dto.payment.CheckoutComGooglePayTokensRequestBody
import com.wellarix.data.backend.dto.payment.CheckoutComTokensResponse
import com.wellarix.data.backend.dto.payment.PaymentContextRequestBody
import com.wellarix.data.backend.dto.payment.PaymentContextResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Checkout.com: card and Google Pay tokens, payments, payment contexts.
 */
interface CheckoutComApi {
    /**
     * Card and Google Pay tokenization share the tokens path and differ only in the body type.
     */
    @POST("tokens")
    fun requestCardPaymentToken(@Body body: CheckoutComCardTokensRequestBody): Single<CheckoutComTokensResponse>

    @POST("tokens")
    fun requestGooglePayPaymentToken(@Body body: CheckoutComGooglePayTokensRequestBody): Single<CheckoutComTokensResponse>

    /**
     * The STC and card authorizations share the payments path, and the caller's order id or
     * reference goes into the Cko-Idempotency-Key header.
     */
    @POST("payments")
    fun authorizePaymentRequestForStc(
        @Body body: AuthorizePaymentRequestForStc,
        @Header("Cko-Idempotency-Key") orderId: String
    ): Single<AuthorizePaymentResponseForStc>

    @POST("payments")
    fun authorizePaymentRequest(
        @Body body: AuthorizePaymentRequestBody,
        @Header("Cko-Idempotency-Key") reference: String
    ): Single<AuthorizePaymentResponse>

    @POST("payment-contexts")
    fun setPaymentContext(@Body body: PaymentContextRequestBody): Single<PaymentContextResponse>
}
