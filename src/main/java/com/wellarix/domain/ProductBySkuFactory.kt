/*
 * Builds a ProductBySkuInteractor over a ProductsGateway taken from the scope's `a` extension;
 * ReorderAvailabilityFactory requests this interactor class from a scope in the same way.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.ProductsGateway
import com.wellarix.domain.catalog.interactors.ProductBySkuInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

object ProductBySkuFactory : (b_2, a) -> ProductBySkuInteractor {

    override fun invoke(scope: b_2, params: a): ProductBySkuInteractor =
            ProductBySkuInteractor(
                    productsGateway = scope.a(null, null, ProductsGateway::class) as ProductsGateway
            )

}
