/*
 * Supplies a ProductByIdInteractor with the ProductsGateway that the Koin scope's `a` extension
 * returns for that class; the cast makes any other type throw at construction.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.ProductsGateway
import com.wellarix.domain.catalog.interactors.ProductByIdInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

object ProductByIdFactory : (b_2, a) -> ProductByIdInteractor {

    override fun invoke(scope: b_2, params: a): ProductByIdInteractor =
            ProductByIdInteractor(
                    productsGateway = scope.a(null, null, ProductsGateway::class) as ProductsGateway
            )

}
