/*
 * Sets the customer cart's quotation flag to false, then emits that repository's cart id as read
 * after the call succeeds.
 */
package com.wellarix.domain.cart.interactors

import io.reactivex.Single as a0_2
import app.cart2.CartRepository

class SetCartQuotationForNormalOrderInteractor(private val customerCartGateway: CartRepository) {

    operator fun invoke(): a0_2<String> = customerCartGateway.setCartQuotation(false).map {
        customerCartGateway.cartId ?: ""
    }
}
