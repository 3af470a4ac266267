/*
 * Places the order for a cart id through the order gateway and returns the gateway's String result
 * as is.
 */
package com.wellarix.domain.payment

import io.reactivex.Single as a0_2
import com.wellarix.data.gateway.OrderGateway

class PlaceOrderInteractor(private val orderGateway: OrderGateway) {
    operator fun invoke(cartId: String): a0_2<String> = orderGateway.placeOrder(cartId)
}
