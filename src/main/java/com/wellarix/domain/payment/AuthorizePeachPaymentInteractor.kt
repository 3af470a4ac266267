/*
 * Authorizes a Peach payment in two chained steps: the gateway first issues an access token, and
 * that token is then used to create a checkout.
 */
package com.wellarix.domain.payment

import app.cart.data.CartAddress
import io.reactivex.Single as a0_2
import com.wellarix.data.gateway.PeachPaymentGateway

class AuthorizePeachPaymentInteractor(private val peachPaymentGateway: PeachPaymentGateway) {

    /**
     * flatMap starts checkout creation only after the token arrives. An error in either step ends
     * the returned Single with that error.
     */
    operator fun invoke(orderNumber: String, amount: Double, paymentMethod: String, billingAddress: CartAddress?): a0_2<String> = peachPaymentGateway
        .generateAccessToken()
        .flatMap { accessToken ->
            peachPaymentGateway
                .createCheckoutId(orderNumber, amount, paymentMethod, accessToken, billingAddress)
        }

}
