package com.wellarix.domain.customer.interactors

import io.reactivex.Completable as b_2

import com.wellarix.data.gateway.CustomerWishlistGateway
import com.wellarix.domain.catalog.Product
import com.wellarix.domain.whenAccessTokenError

class AddProductToWishlistInteractor(
        private val customerWishlistGateway: CustomerWishlistGateway,
        private val refreshTokenInteractor: RefreshTokenInteractor) {

    fun execute(item: Product): b_2 {
        // refreshTokenInteractor is used only here, handed to whenAccessTokenError inside the
        // lambda given to retryWhen.
        return customerWishlistGateway.addProductToWishlist(item = item)
                .retryWhen { it.whenAccessTokenError(refreshTokenInteractor) }
    }
}
