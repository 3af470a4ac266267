/*
 * Gives a guest cart id, either from the cache or from a newly created cart.
 */
package com.wellarix.domain.cart.interactors

import io.reactivex.Single as a0_2
import io.reactivex.Maybe
import app.cart2.CartRepository2
import java.util.concurrent.Callable

class UpdateGuestCartIdInteractor(
    private val cartGateway: CartRepository2
) {
    /**
     * Uses the cached cart id when there is one, otherwise creates a new cart.
     */
    fun execute(withCache: Boolean = true): a0_2<String> {
        return when (withCache) {
            true -> {
                // A null cached id completes empty and falls through to createCart. A cached id is
                // also written to cartGateway.cartId. Errors are printed but still passed on.
                Maybe.fromCallable<String>(Callable { cartGateway.getCachedCartId() })
                    .doOnError { it.printStackTrace() }
                    .doOnSuccess { cartGateway.cartId = it }
                    .switchIfEmpty(cartGateway.createCart())
            }
            false -> cartGateway.createCart()
        }
    }
}
