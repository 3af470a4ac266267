/*
 * Fetches delivery dates from the order gateway for each distinct cart id that the cart stream
 * emits.
 */
package com.wellarix.domain.delivery

import com.wellarix.data.gateway.OrderGateway
import com.wellarix.domain.cart.interactors.CartInteractor

class GetDeliveryDatesInteractor(private val orderGateway: OrderGateway, private val cartInteractor: CartInteractor) {

    /**
     * Cart updates with an unchanged id are skipped, so dates are requested again only after the
     * id changes.
     */
    operator fun invoke() = cartInteractor.execute()
                        .map { it.cartId }
                        .distinctUntilChanged()
                        .flatMapSingle { orderGateway.getDeliveryDates(it) }

}
