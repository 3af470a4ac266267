/*
 * Produces a CartInfoInteractor that holds both cart repositories plus the authentication-state
 * interactor, each drawn from the scope passed in.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.domain.cart.interactors.CartInfoInteractor
import com.wellarix.domain.customer.interactors.AuthStateInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2
import app.cart2.CartRepository
import app.cart2.CartRepository2

/**
 * Takes three positional arguments: CartRepository2, CartRepository, then AuthStateInteractor. The
 * constructor call runs only after all three casts succeed.
 */
internal object CartInfoInteractorFactory : (b_2, a) -> CartInfoInteractor {
    // Resolves each dependency from the scope by its class.
    override fun invoke(scope: b_2, params: a): CartInfoInteractor =
        CartInfoInteractor(
            scope.a(null, null, CartRepository2::class) as CartRepository2,
            scope.a(null, null, CartRepository::class) as CartRepository,
            scope.a(null, null, AuthStateInteractor::class) as AuthStateInteractor
        )
}
