/*
 * Assembles a CartInteractor on top of the two cart repositories, the auth-state interactor,
 * CartInfoInteractor and ProductInfoInCartInteractor, all obtained from a Koin scope.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.domain.cart.interactors.CartInfoInteractor
import com.wellarix.domain.cart.interactors.CartInteractor
import com.wellarix.domain.customer.interactors.AuthStateInteractor
import com.wellarix.domain.product.ProductInfoInCartInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2
import app.cart2.CartRepository
import app.cart2.CartRepository2

/**
 * If CartInfoInteractor is supplied by CartInfoInteractorFactory, looking it up here also needs
 * both repositories and AuthStateInteractor to be resolvable from the same scope. A missing
 * binding for any of them then shows up as a failure of this factory too.
 */
internal object CartInteractorFactory : (b_2, a) -> CartInteractor {
    // Resolves each dependency from the scope by its class.
    override fun invoke(scope: b_2, params: a): CartInteractor =
        CartInteractor(
            scope.a(null, null, CartRepository2::class) as CartRepository2,
            scope.a(null, null, CartRepository::class) as CartRepository,
            scope.a(null, null, AuthStateInteractor::class) as AuthStateInteractor,
            scope.a(null, null, CartInfoInteractor::class) as CartInfoInteractor,
            scope.a(null, null, ProductInfoInCartInteractor::class) as ProductInfoInCartInteractor
        )
}
