/*
 * Declares the Tamara checkout lookup as a Retrofit GET that returns a Single.
 */
package com.wellarix.data.backend.api

import com.wellarix.data.backend.dto.payment.TamaraPaymentResponseBody
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

/**
 * Tamara: the checkout pages of an order.
 */
interface TamaraApi {
    /**
     * orderNumber fills the {orderNumber} path segment, and the Authorization header is sent
     * exactly as the caller builds it.
     */
    @GET("checkout/{orderNumber}")
    fun getTamaraCheckoutInfo(
        @Path("orderNumber") orderNumber: String,
        @Header("Authorization") authorization: String
    ): Single<TamaraPaymentResponseBody>
}
