/*
 * Builds a CartRefreshingInteractor from a Koin Scope, taking two values from scope.a, one for
 * each cart repository class.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import app.cart2.CartRepository
import app.cart2.CartRepository2
import com.wellarix.domain.cart.interactors.CartRefreshingInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

internal object CartRefreshingInteractorDefinition : Function2<b_2, a, CartRefreshingInteractor> {

    /**
     * The parametersHolder is never read. Kotlin evaluates named arguments in the order they are
     * written, so the CartRepository lookup runs before the CartRepository2 lookup.
     */
    override fun invoke(scope: b_2, parametersHolder: a): CartRefreshingInteractor {
        // customerCartGateway gets a CartRepository and guestCartGateway gets a CartRepository2.
        return CartRefreshingInteractor(
            customerCartGateway = scope.a(null, null, CartRepository::class),
            guestCartGateway = scope.a(null, null, CartRepository2::class)
        )
    }
}
