package com.wellarix.domain

import com.wellarix.data.gateway.ProductsGateway
import com.wellarix.domain.cart.interactors.ValidateProductsAvailabilityInCartInteractor
import ek.a
import hk.b_2

/**
 * Availability validation needs only ProductsGateway, the same type
 * RefreshCatalogInteractorFactory and UpsellProductsInteractorFactory request.
 */
internal object ValidateProductsAvailabilityInCartInteractorFactory :
    (b_2, a) -> ValidateProductsAvailabilityInCartInteractor {
    // Resolves each dependency from the scope by its class.
    override fun invoke(scope: b_2, params: a): ValidateProductsAvailabilityInCartInteractor =
        ValidateProductsAvailabilityInCartInteractor(
            scope.a(null, null, ProductsGateway::class) as ProductsGateway
        )
}
