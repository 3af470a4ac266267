/*
 * Authorizes a payment token by handing the request body to the Checkout.com gateway and returning
 * its response Single. The invoke operator lets callers call the instance like a function.
 */
package com.wellarix.domain.payment

import io.reactivex.Single as a0_2
import com.wellarix.data.backend.dto.payment.AuthorizePaymentRequestBody
import com.wellarix.data.backend.dto.payment.AuthorizePaymentResponse
import com.wellarix.data.gateway.CheckoutComPaymentGateway

class AuthorizeCheckoutComPaymentInteractor(private val checkoutComPaymentGateway: CheckoutComPaymentGateway) {
    operator fun invoke(body: AuthorizePaymentRequestBody): a0_2<AuthorizePaymentResponse> {
        return checkoutComPaymentGateway.authorizePaymentToken(body)
    }
}
