/*
 * Gets the Tamara checkout response for an order id from the gateway. invoke has no operator
 * modifier, so callers must call it by name.
 */
package com.wellarix.domain.payment

import io.reactivex.Single as a0_2
import com.wellarix.data.gateway.TamaraPaymentGateway
import com.wellarix.data.gateway.TamaraResponse

class GetCheckoutUrlTamaraPaymentInteractor internal constructor(private val tamaraPaymentGateway: TamaraPaymentGateway){
    fun invoke(orderId: String): a0_2<TamaraResponse> {
        return tamaraPaymentGateway.getCheckoutUrl(orderId)
    }
}
