/*
 * Supplies the guest cart id, reusing the stored id when one is present and otherwise getting one
 * through UpdateGuestCartIdInteractor.
 */
package com.wellarix.domain.cart.interactors

import app.cart2.CartRepository2
import io.reactivex.Single

class GuestCartIdInteractor(
    private val cartGateway: CartRepository2,
    private val updateGuestCartIdInteractor: UpdateGuestCartIdInteractor,
) {

    fun execute(shouldCreateNewCart: Boolean = false): Single<String> {
        return if (shouldCreateNewCart) {
            // This branch always passes false. The branch below is reached only when the flag is
            // false, so it passes true.
            updateGuestCartIdInteractor.execute(!shouldCreateNewCart)
        } else {
            // The id is read once here to choose the branch. A null, empty or whitespace-only id
            // counts as missing.
            val id = cartGateway.cartId
            if (id.isNullOrBlank()) {
                updateGuestCartIdInteractor.execute(!shouldCreateNewCart)
            } else {
                // Read on each subscription: the retry after whenGuestCartExpired sends the renewed id.
                Single.defer { Single.just(cartGateway.cartId) }
            }
        }
    }
}
