/*
 * Sends an STC authorization to the Checkout.com payment gateway and returns the gateway's Single
 * as is. The payment id, OTP value, order reference and optional email are passed through in that
 * order, with no checks.
 */
package com.wellarix.domain.payment

import io.reactivex.Single as a0_2
import com.wellarix.data.backend.dto.payment.AuthorizePaymentResponseForStc
import com.wellarix.data.gateway.CheckoutComPaymentGateway

class AuthorizeCheckoutComPaymentForStcInteractor(
    private val checkoutComPaymentGateway: CheckoutComPaymentGateway
) {
    fun execute(
        id: String,
        otpValue: String,
        email: String?,
        orderReference: String
    ): a0_2<AuthorizePaymentResponseForStc> {
        return checkoutComPaymentGateway.authorizePaymentForStc(
            id,
            otpValue,
            email,
            orderReference
        )
    }
}
