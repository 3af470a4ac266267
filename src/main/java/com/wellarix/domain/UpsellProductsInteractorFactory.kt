/*
 * Builds an UpsellProductsInteractor from the products gateway and CartInfoInteractor, both
 * resolved from the passed scope.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.ProductsGateway
import com.wellarix.domain.cart.interactors.CartInfoInteractor
import com.wellarix.domain.catalog.interactors.UpsellProductsInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

/**
 * ProductsGateway is looked up before CartInfoInteractor, whose own construction may pull in both
 * cart repositories and AuthStateInteractor. The positional order must match the constructor.
 */
internal object UpsellProductsInteractorFactory : (b_2, a) -> UpsellProductsInteractor {
    // Resolves each dependency from the scope by its class.
    override fun invoke(scope: b_2, params: a): UpsellProductsInteractor =
        UpsellProductsInteractor(
            scope.a(null, null, ProductsGateway::class) as ProductsGateway,
            scope.a(null, null, CartInfoInteractor::class) as CartInfoInteractor
        )
}
