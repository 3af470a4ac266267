/*
 * Assembles ProductInfoInCartInteractor for Koin from two other interactors, CartInfoInteractor
 * and ProductsBySkuInteractor, both resolved from the supplied scope.
 */
package com.wellarix.domain

import com.wellarix.domain.cart.interactors.CartInfoInteractor
import com.wellarix.domain.catalog.interactors.ProductsBySkuInteractor
import com.wellarix.domain.product.ProductInfoInCartInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

object ProductInfoInCartInteractorFactory : Function2<Scope, a, ProductInfoInCartInteractor> {
    /**
     * Resolution runs left to right, cart info first, and params is unused.
     */
    override fun invoke(scope: Scope, params: a) = ProductInfoInCartInteractor(
        scope.get<CartInfoInteractor>(),
        scope.get<ProductsBySkuInteractor>(),
    )
}
