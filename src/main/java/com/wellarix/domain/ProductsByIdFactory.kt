/*
 * Creates a ProductsByIdInteractor using the ProductsGateway obtained by passing two nulls and the
 * gateway class to the scope's `a` extension, then casting the result.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.ProductsGateway
import com.wellarix.domain.catalog.interactors.ProductsByIdInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

object ProductsByIdFactory : (b_2, a) -> ProductsByIdInteractor {

    override fun invoke(scope: b_2, params: a): ProductsByIdInteractor =
            ProductsByIdInteractor(
                    productsGateway = scope.a(null, null, ProductsGateway::class) as ProductsGateway
            )

}
