/*
 * Assembles a ReorderAvailabilityInteractor from the single-SKU and multi-SKU product interactors
 * and the cart availability validator. Each is requested from the Koin scope's `a` extension by
 * class and cast to it.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.domain.cart.interactors.ReorderAvailabilityInteractor
import com.wellarix.domain.cart.interactors.ValidateProductsAvailabilityInCartInteractor
import com.wellarix.domain.catalog.interactors.ProductBySkuInteractor
import com.wellarix.domain.catalog.interactors.ProductsBySkuInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

object ReorderAvailabilityFactory : (b_2, a) -> ReorderAvailabilityInteractor {
    /**
     * Arguments are evaluated top to bottom, so a failed cast on the product-by-SKU lookup stops
     * the other two from being requested.
     */
    override fun invoke(scope: b_2, params: a): ReorderAvailabilityInteractor =
            ReorderAvailabilityInteractor(
                    productBySkuInteractor = scope.a(null, null, ProductBySkuInteractor::class) as ProductBySkuInteractor,
                    productsBySkuInteractor = scope.a(null, null, ProductsBySkuInteractor::class) as ProductsBySkuInteractor,
                    validateProductsAvailabilityInCartInteractor = scope.a(null, null,
                            ValidateProductsAvailabilityInCartInteractor::class) as ValidateProductsAvailabilityInCartInteractor
            )
}
