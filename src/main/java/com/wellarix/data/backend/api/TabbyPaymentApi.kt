/*
 * Declares Tabby's checkout-session call as a Retrofit POST that returns a Single.
 */
package com.wellarix.data.backend.api

import com.wellarix.data.backend.dto.payment.TabbyCreatePaymentRequestBody
import com.wellarix.data.backend.dto.payment.TabbyCreatePaymentResponseBody
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Tabby pay-later: creates the checkout session of an order.
 */
interface TabbyPaymentApi {
    /**
     * The path is relative and resolves under the Tabby base URL from HttpRestSettings.
     */
    @POST("api/v2/checkout")
    fun createPayment(@Body body: TabbyCreatePaymentRequestBody): Single<TabbyCreatePaymentResponseBody>
}
