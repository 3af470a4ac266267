/*
 * Deletes one item from the cart that matches the current credentials and returns the work as a
 * Completable. Guest credentials go through the guest repository with recovery for an expired
 * guest cart or an access token error. Any other credentials go straight to the customer
 * repository with no retry.
 */
package com.wellarix.domain.cart.interactors

import app.cart2.CartRepository
import app.cart2.CartRepository2
import com.wellarix.data.gateway.CredentialsGateway
import com.wellarix.domain.cart.CartItemDelete
import com.wellarix.domain.customer.GuestCredentials
import com.wellarix.domain.customer.interactors.RefreshTokenInteractor
import com.wellarix.domain.whenAccessTokenError
import com.wellarix.domain.whenGuestCartExpired
import io.reactivex.Completable
import ok.ErrorLogger

class CartDeleteItemInteractor(
    private val guestCartGateway: CartRepository2,
    private val credentialsGateway: CredentialsGateway,
    private val customerCartGateway: CartRepository,
    private val guestCartIdInteractor: GuestCartIdInteractor,
    private val refreshTokenInteractor: RefreshTokenInteractor,
    private val updateGuestCartIdInteractor: UpdateGuestCartIdInteractor
) {
    /**
     * The credentials are read once, when execute is called, so a login or logout after that does
     * not switch the path of a Completable already built.
     */
    fun execute(item: CartItemDelete): Completable {
        val completable: Completable = when (credentialsGateway.currentCredentials()) {

            is GuestCredentials -> {
                // Retries after an expired guest cart or an access token error has been handled
                guestCartIdInteractor.execute()
                    .flatMapCompletable { guestCartGateway.deleteItem(it, item) }
                    .retryWhen { it.whenGuestCartExpired(updateGuestCartIdInteractor).flatMapSingle { guestCartGateway.getCartRequest() } }
                    .retryWhen { it.whenAccessTokenError(refreshTokenInteractor) }
            }

            else -> customerCartGateway.getCartId().orEmpty().let {
                customerCartGateway.deleteItem(it, item)
            }
        }

        // Every failure on either path is logged and then passed on to the caller.
        return completable
            .doOnError { ErrorLogger.e(it) }
    }
}
