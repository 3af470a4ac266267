/*
 * Builds a ProductsBySkuInteractor from three gateways and an AttributeSetIdsInteractor, each
 * obtained from the scope's `a` extension by class and cast to it; ReorderAvailabilityFactory
 * requests this interactor class the same way.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.AttributesGateway
import com.wellarix.data.gateway.ProductsGateway
import com.wellarix.data.gateway.RawProductsGateway
import com.wellarix.domain.cart.interactors.AttributeSetIdsInteractor
import com.wellarix.domain.catalog.interactors.ProductsBySkuInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

object ProductsBySkuFactory : (b_2, a) -> ProductsBySkuInteractor {

    /**
     * These arguments are positional, so their order must match the constructor's parameter order;
     * they are also looked up from the scope in this order.
     */
    override fun invoke(scope: b_2, params: a): ProductsBySkuInteractor =
            ProductsBySkuInteractor(
                    scope.a(null, null, ProductsGateway::class) as ProductsGateway,
                    scope.a(null, null, RawProductsGateway::class) as RawProductsGateway,
                    scope.a(null, null, AttributesGateway::class) as AttributesGateway,
                    scope.a(null, null, AttributeSetIdsInteractor::class) as AttributeSetIdsInteractor
            )

}
