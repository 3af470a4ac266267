/*
 * Exposes the cart summary for whichever of the customer or guest repositories matches the current
 * auth state. Both methods start from the auth-state stream.
 */
package com.wellarix.domain.cart.interactors

import cartdata.CartSummary
import app.cart2.CartRepository
import app.cart2.CartRepository2
import com.wellarix.domain.customer.AuthState
import com.wellarix.domain.customer.interactors.AuthStateInteractor
import io.reactivex.Observable
import io.reactivex.Single

class CartInfoInteractor(
    private val guestCartGateway: CartRepository2,
    private val customerCartGateway: CartRepository,
    private val authStateInteractor: AuthStateInteractor,
) {
    /**
     * switchMap drops the previous repository's stream whenever the auth state changes. Emitting a
     * null state throws at the `!!`.
     */
    fun execute(): Observable<CartSummary> {
        return authStateInteractor.execute()
            .switchMap {
                when (it!!) {
                    AuthState.CUSTOMER -> customerCartGateway.cartStorage.changes()
                    AuthState.GUEST -> guestCartGateway.cartStorage.changes()
                }
            }
    }

    fun isCartPresent(): Single<Boolean> {
        // Only the first auth state is used. firstOrError fails if the stream completes without
        // emitting.
        return authStateInteractor.execute().firstOrError()
            .flatMap {
                // hasValue is read once, when the first state arrives, so later storage updates do
                // not change the result.
                val hasValue = when(it!!) {
                    AuthState.CUSTOMER -> customerCartGateway.cartStorage.hasValue()
                    AuthState.GUEST -> guestCartGateway.cartStorage.hasValue()
                }

                Single.just(hasValue)
            }
    }
}
