/*
 * Gets a payment token for the chosen method type from the Checkout.com gateway and keeps only the
 * token string from its response. The card fields and the untyped token argument are nullable and
 * are passed through unchecked.
 */
package com.wellarix.domain.payment

import app.checkout2.PaymentMethodType
import io.reactivex.Single as a0_2
import com.wellarix.data.gateway.CheckoutComPaymentGateway

class GetPaymentTokenInteractor(
    private val checkoutComGateway: CheckoutComPaymentGateway
) {

    operator fun invoke(
        paymentMethodType: PaymentMethodType,
        cardNumber: String?,
        expiryMonth: Int?,
        expiryYear: Int?,
        cvv: String?,
        token: Any?
    ): a0_2<String> =
        checkoutComGateway.getTokenForPaymentMethod(
            paymentMethodType,
            cardNumber,
            expiryMonth,
            expiryYear,
            cvv,
            token
        ).map { it.token }
}
