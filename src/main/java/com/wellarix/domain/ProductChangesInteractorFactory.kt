/*
 * Supplies a ProductChangesInteractor backed by a ProductsGateway looked up in the given Koin
 * scope. The object holds no state, and it never consults the ParametersHolder it receives.
 */
package com.wellarix.domain

import com.wellarix.extension.get
import com.wellarix.data.gateway.ProductsGateway
import com.wellarix.domain.catalog.interactors.ProductChangesInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProductChangesInteractorFactory : Function2<Scope, ParametersHolder, ProductChangesInteractor> {
  override fun invoke(scope: Scope, it: ParametersHolder): ProductChangesInteractor =
      ProductChangesInteractor(
      scope.get<ProductsGateway>(null, null, ProductsGateway::class)
      )
}
