/*
 * Builds ProductsOfCategoryInteractor for Koin by pairing the scope's CategoryIdsInteractor with
 * its ProductsGateway.
 */
package com.wellarix.domain

import com.wellarix.data.gateway.ProductsGateway
import com.wellarix.domain.cart.interactors.CategoryIdsInteractor
import com.wellarix.domain.catalog.interactors.ProductsOfCategoryInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

object ProductsOfCategoryInteractorFactory : Function2<Scope, a, ProductsOfCategoryInteractor> {
    /**
     * CategoryIdsInteractor is resolved before ProductsGateway, in constructor argument order, and
     * params is never read.
     */
    override fun invoke(scope: Scope, params: a) = ProductsOfCategoryInteractor(
        scope.get<CategoryIdsInteractor>(),
        scope.get<ProductsGateway>(),
    )
}
