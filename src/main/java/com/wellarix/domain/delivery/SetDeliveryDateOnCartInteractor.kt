/*
 * Stores the given delivery date, time and comment on the cart through the order gateway. It sends
 * them again whenever the cart stream reports a new cart id.
 */
package com.wellarix.domain.delivery

import io.reactivex.Observable as n
import com.wellarix.data.gateway.OrderGateway
import com.wellarix.domain.cart.interactors.CartInteractor

class SetDeliveryDateOnCartInteractor(private val orderGateway: OrderGateway, private val cartInteractor: CartInteractor) {

    operator fun invoke(deliveryDate: String, deliveryTime: String, comment: String): n<Unit> {
        return cartInteractor.execute()
                        .map { it.cartId }.distinctUntilChanged()
                        .flatMapSingle {
                            // The same three arguments go with every cart id the stream yields.
                            orderGateway.setDeliveryDate(it, deliveryDate, deliveryTime, comment)
                        }
    }

}
