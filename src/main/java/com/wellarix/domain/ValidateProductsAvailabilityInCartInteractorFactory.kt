/*
 * Supplies a ValidateProductsAvailabilityInCartInteractor that wraps the products gateway from a
 * Koin scope.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.ProductsGateway
import com.wellarix.domain.cart.interactors.ValidateProductsAvailabilityInCartInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

/**
 * The availability-check factory requests this interactor, so when it is served here its checks go
 * through the ProductsGateway the scope returns. A null or wrongly typed lookup result throws at
 * the cast.
 */
internal object ValidateProductsAvailabilityInCartInteractorFactory :
    (b_2, a) -> ValidateProductsAvailabilityInCartInteractor {
    // Resolves each dependency from the scope by its class.
    override fun invoke(scope: b_2, params: a): ValidateProductsAvailabilityInCartInteractor =
        ValidateProductsAvailabilityInCartInteractor(
            scope.a(null, null, ProductsGateway::class) as ProductsGateway
        )
}
