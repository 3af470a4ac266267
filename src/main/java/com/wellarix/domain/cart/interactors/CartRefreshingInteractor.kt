/*
 * Merges the state streams of the guest and customer repositories after mapping each through
 * CartLambdas.IS_POSITIVE. Both are followed regardless of auth state.
 */
package com.wellarix.domain.cart.interactors

import app.cart2.CartLambdas
import app.cart2.CartRepository
import app.cart2.CartRepository2
import io.reactivex.Observable

class CartRefreshingInteractor(
    private val customerCartGateway: CartRepository,
    private val guestCartGateway: CartRepository2
) {

    fun execute(): Observable<Any> {
        val guestCart = guestCartGateway.stateSubject.map(CartLambdas.IS_POSITIVE)
        val customerCart = customerCartGateway.stateSubject.map(CartLambdas.IS_POSITIVE)
        return Observable.merge(guestCart, customerCart)
    }
}
