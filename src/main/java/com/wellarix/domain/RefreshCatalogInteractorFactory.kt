/*
 * Creates a RefreshCatalogInteractor backed by the products gateway from the given scope.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.ProductsGateway
import com.wellarix.domain.catalog.interactors.RefreshCatalogInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

/**
 * ProductsGateway is also requested by the upsell and availability-validation factories. Each call
 * here builds a separate interactor around whatever the scope returns.
 */
internal object RefreshCatalogInteractorFactory : (b_2, a) -> RefreshCatalogInteractor {
    // Resolves each dependency from the scope by its class.
    override fun invoke(scope: b_2, params: a): RefreshCatalogInteractor =
        RefreshCatalogInteractor(
            scope.a(null, null, ProductsGateway::class) as ProductsGateway
        )
}
