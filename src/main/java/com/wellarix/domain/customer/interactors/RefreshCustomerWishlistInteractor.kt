/*
 * Reloads the wishlist, but only for a signed-in customer; guests get a Completable that completes
 * at once.
 */
package com.wellarix.domain.customer.interactors

import io.reactivex.Completable
import com.wellarix.data.gateway.CredentialsGateway
import com.wellarix.data.gateway.CustomerWishlistGateway
import com.wellarix.domain.customer.CustomerCredentials
import com.wellarix.domain.whenAccessTokenError

class RefreshCustomerWishlistInteractor(
    private val customerWishlistGateway: CustomerWishlistGateway,
    private val credentialsGateway: CredentialsGateway,
    private val refreshTokenInteractor: RefreshTokenInteractor
) {

    fun execute(): Completable =
        when (credentialsGateway.currentCredentials()) {
            is CustomerCredentials -> customerWishlistGateway.refresh()
                .retryWhen { errors -> errors.whenAccessTokenError(refreshTokenInteractor) }
            else -> Completable.complete()
        }
}
