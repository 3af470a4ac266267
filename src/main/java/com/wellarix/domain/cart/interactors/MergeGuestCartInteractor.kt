/*
 * Merges the guest cart into the customer's cart, then forgets the guest cart. The guest cart id
 * is compared with the customer cart id, where a missing customer id counts as an empty string.
 * Only when the two ids differ does MergeCartsAction run, and its result is persisted to the
 * customer cart. Errors go through whenGuestCartExpired and whenAccessTokenError, which can
 * resubscribe the whole chain. Success logs a Firebase event.
 */
package com.wellarix.domain.cart.interactors

import app.cart2.CartPersistFunction
import app.cart2.CartRepository
import app.cart2.CartRepository2
import app.cart2.MergeCartsAction
import io.reactivex.Single as a0_2
import io.reactivex.Completable as b_2
import com.wellarix.data.analytics.Firebase
import com.wellarix.domain.customer.interactors.RefreshTokenInteractor
import com.wellarix.domain.whenAccessTokenError
import com.wellarix.domain.whenGuestCartExpired
import kotlinx.coroutines.rx2.rxSingle
import kotlin.coroutines.EmptyCoroutineContext

class MergeGuestCartInteractor(
    private val customerCartGateway: CartRepository,
    private val guestCartGateway: CartRepository2,
    private val getGuestCartIdInteractor: GuestCartIdInteractor,
    private val refreshTokenInteractor: RefreshTokenInteractor,
    private val updateGuestCartIdInteractor: UpdateGuestCartIdInteractor,
) {

    fun execute(): b_2 {
        return getGuestCartIdInteractor.execute()
            .flatMap { guestCartId ->
                val customerCartId = customerCartGateway.getCartId() ?: ""

                // Matching ids leave nothing to merge, so true is emitted without calling the
                // merge.
                if (customerCartId == guestCartId) {
                    a0_2.just(true)
                } else {
                    // rxSingle runs the suspending MergeCartsAction as a Single with no extra
                    // coroutine context, and CartPersistFunction then maps its result onto the
                    // customer cart.
                    rxSingle(
                        EmptyCoroutineContext,
                        MergeCartsAction(
                            guestCartId,
                            customerCartId,
                            customerCartGateway
                        )
                    ).map(CartPersistFunction(customerCartGateway))
                }
            }
            .retryWhen { it.whenGuestCartExpired(updateGuestCartIdInteractor) }
            .retryWhen { it.whenAccessTokenError(refreshTokenInteractor) }
            .doOnSuccess { Firebase.persistentBasket() }
            // The guest cart is no longer needed once the merge has run
            .doFinally {
                // doFinally also runs on error and on disposal, so the guest id is cleared in
                // memory and in storage even when the merge failed.
                guestCartGateway.cartId = null
                guestCartGateway.objectsStorage.remove("guest_cart_id")
            }
            .ignoreElement()
    }
}
