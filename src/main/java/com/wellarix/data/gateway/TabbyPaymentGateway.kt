/*
 * Passes a Tabby create-payment request body straight to TabbyPaymentApi and returns its Single
 * unchanged, with no country check, caching or error mapping.
 */
package com.wellarix.data.gateway

import com.wellarix.data.backend.api.TabbyPaymentApi
import com.wellarix.data.backend.dto.payment.TabbyCreatePaymentRequestBody
import com.wellarix.data.backend.dto.payment.TabbyCreatePaymentResponseBody
import io.reactivex.Single

class TabbyPaymentGateway(
    private val tabbyPaymentApi: TabbyPaymentApi
) {

    fun createPayment(
        requestBody: TabbyCreatePaymentRequestBody
    ): Single<TabbyCreatePaymentResponseBody> {
        return tabbyPaymentApi.createPayment(requestBody)
    }
}
