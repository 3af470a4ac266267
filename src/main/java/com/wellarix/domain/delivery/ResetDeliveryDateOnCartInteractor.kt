/*
 * Clears the delivery date through the order gateway for the current cart. It repeats whenever the
 * cart stream reports a different cart id and emits Unit per reset.
 */
package com.wellarix.domain.delivery

import io.reactivex.Observable as n
import com.wellarix.data.gateway.OrderGateway
import com.wellarix.domain.cart.interactors.CartInteractor

class ResetDeliveryDateOnCartInteractor(private val orderGateway: OrderGateway, private val cartInteractor: CartInteractor) {

    operator fun invoke(): n<Unit> {
        return cartInteractor.execute()
                .map { it.cartId }.distinctUntilChanged()
                .flatMapSingle { orderGateway.resetDeliveryDate(it) }
    }
}
