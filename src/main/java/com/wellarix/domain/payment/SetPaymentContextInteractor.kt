/*
 * Sends a payment-context request body to the Checkout.com gateway and returns its response Single
 * as is. The invoke operator lets callers call the instance like a function.
 */
package com.wellarix.domain.payment

import io.reactivex.Single as a0_2
import com.wellarix.data.backend.dto.payment.PaymentContextRequestBody
import com.wellarix.data.backend.dto.payment.PaymentContextResponse
import com.wellarix.data.gateway.CheckoutComPaymentGateway

class SetPaymentContextInteractor(private val checkoutComPaymentGateway: CheckoutComPaymentGateway) {
    operator fun invoke(body: PaymentContextRequestBody): a0_2<PaymentContextResponse> {
        return checkoutComPaymentGateway.setPaymentContext(body)
    }
}
