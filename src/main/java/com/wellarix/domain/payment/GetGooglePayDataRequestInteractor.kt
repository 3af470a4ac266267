/*
 * Builds the Google Pay request JSON from the current cart totals. Only the first cart emission is
 * used, and the Single fails if the cart stream completes without emitting.
 */
package com.wellarix.domain.payment

import io.reactivex.Single as a0_2
import com.wellarix.data.gateway.CheckoutComPaymentGateway
import com.wellarix.domain.cart.interactors.CartInteractor
import org.json.JSONObject

class GetGooglePayDataRequestInteractor(
    private val googlePayGateway: CheckoutComPaymentGateway,
    private val cartInteractor: CartInteractor
) {
    fun invoke(): a0_2<JSONObject> =
        cartInteractor.execute().firstOrError().map {
            googlePayGateway.getGooglePayDataRequest(it.totals)
        }
}
