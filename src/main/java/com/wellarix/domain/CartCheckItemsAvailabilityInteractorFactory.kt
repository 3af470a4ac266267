/*
 * Supplies a CartCheckItemsAvailabilityInteractor built from the general cart interactor and the
 * product-availability validator, both taken from the given scope.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.domain.cart.interactors.CartCheckItemsAvailabilityInteractor
import com.wellarix.domain.cart.interactors.CartInteractor
import com.wellarix.domain.cart.interactors.ValidateProductsAvailabilityInCartInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

/**
 * Kotlin evaluates the two arguments left to right, so CartInteractor and its own dependencies are
 * resolved before the validator. A failed lookup throws before the constructor runs.
 */
internal object CartCheckItemsAvailabilityInteractorFactory : (b_2, a) -> CartCheckItemsAvailabilityInteractor {
    // Resolves each dependency from the scope by its class.
    override fun invoke(scope: b_2, params: a): CartCheckItemsAvailabilityInteractor =
        CartCheckItemsAvailabilityInteractor(
            scope.a(null, null, CartInteractor::class) as CartInteractor,
            scope.a(null, null, ValidateProductsAvailabilityInCartInteractor::class) as ValidateProductsAvailabilityInCartInteractor
        )
}
