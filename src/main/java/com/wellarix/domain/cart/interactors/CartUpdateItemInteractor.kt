/*
 * Sends one cart item update through the guest or customer cart repository and returns it as a
 * Completable. Guests first resolve a guest cart id. Errors from either branch reach the outer
 * retryWhen, which fetches guestCartGateway.getCartRequest() before resubscribing. Errors that
 * still reach the end are passed to ErrorLogger.
 */
package com.wellarix.domain.cart.interactors

import app.cart2.CartRepository
import app.cart2.CartRepository2
import io.reactivex.Completable
import com.wellarix.data.gateway.CredentialsGateway
import com.wellarix.domain.cart.CartItemUpdate
import com.wellarix.domain.customer.GuestCredentials
import com.wellarix.domain.customer.interactors.RefreshTokenInteractor
import com.wellarix.domain.whenAccessTokenError
import com.wellarix.domain.whenGuestCartExpired
import ok.ErrorLogger

class CartUpdateItemInteractor(
    private val credentialsGateway: CredentialsGateway,
    private val guestCartGateway: CartRepository2,
    private val customerCartGateway: CartRepository,
    private val guestCartIdInteractor: GuestCartIdInteractor,
    private val refreshTokenInteractor: RefreshTokenInteractor,
    private val updateGuestCartIdInteractor: UpdateGuestCartIdInteractor
) {

    /**
     * The default cartId is read from customerCartGateway on each call that omits it, and a null
     * id becomes an empty string; the guest branch ignores it. Credentials are read once when the
     * chain is built, so a retry resubscribes the same branch.
     */
    fun execute(
        item: CartItemUpdate,
        cartId: String = customerCartGateway.getCartId() ?: ""
    ): Completable {

        // Guests update through their guest cart id and retry on access token errors;
        // every update is retried once the guest cart has expired.
        return (when (credentialsGateway.currentCredentials()) {
            is GuestCredentials -> guestCartIdInteractor.execute().flatMapCompletable { guestCartGateway.updateItem(item, it) }.retryWhen { it.whenAccessTokenError(refreshTokenInteractor) }
            else -> customerCartGateway.updateItem(item, cartId)
        }).retryWhen { it.whenGuestCartExpired(updateGuestCartIdInteractor).flatMapSingle { guestCartGateway.getCartRequest() } }
        .doOnError { ErrorLogger.log() }
    }
}
