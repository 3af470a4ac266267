/*
 * Empties the cart, has the customer cart gateway mutate the cart, then emits the customer cart
 * id, or an empty string when none is set.
 */
package com.wellarix.domain.cart.interactors

import app.cart2.CartRepository
import io.reactivex.Single as a0_2

class PrepareCartForRecurringOrderInteractor(
    private val clearCartInteractor: ClearCartInteractor,
    val customerCartGateway: CartRepository,
) {

    operator fun invoke(): a0_2<String> {
        return clearCartInteractor.execute().toSingle { Unit }
            .flatMap {
                customerCartGateway.mutateCart(true)
                    .map { customerCartGateway.getCartId() ?: "" }
            }
    }
}
