/*
 * Requests a checkout URL from the order gateway, with no arguments, and returns it as is.
 */
package com.wellarix.domain.payment

import io.reactivex.Single as a0_2
import com.wellarix.data.gateway.OrderGateway

class RequestCheckoutUrlInteractor(private val orderGateway: OrderGateway) {
    fun execute(): a0_2<String> = orderGateway.requestCheckoutUrl()
}
