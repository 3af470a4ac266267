/*
 * Removes a product from the customer's wishlist, retrying through whenAccessTokenError with the
 * token refresher when the request fails on an access-token error.
 */
package com.wellarix.domain.customer.interactors

import io.reactivex.Completable
import com.wellarix.data.gateway.CustomerWishlistGateway
import com.wellarix.domain.catalog.Product
import com.wellarix.domain.whenAccessTokenError

class RemoveProductFromWishlistInteractor(
    private val customerWishlistGateway: CustomerWishlistGateway,
    private val refreshTokenInteractor: RefreshTokenInteractor
) {

    fun execute(item: Product): Completable =
        customerWishlistGateway.removeProductFromWishlist(item = item)
            .retryWhen { errors -> errors.whenAccessTokenError(refreshTokenInteractor) }
}
