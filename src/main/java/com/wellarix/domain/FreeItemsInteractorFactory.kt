/*
 * Creates a FreeItemsInteractor, which sits in the domain.cart package rather than
 * cart.interactors, from a FreeItemsGateway fetched from the Koin scope.
 */
package com.wellarix.domain

import com.wellarix.extension.get
import com.wellarix.data.gateway.FreeItemsGateway
import com.wellarix.domain.cart.FreeItemsInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FreeItemsInteractorFactory : Function2<Scope, ParametersHolder, FreeItemsInteractor> {
  override fun invoke(scope: Scope, it: ParametersHolder): FreeItemsInteractor = FreeItemsInteractor(
      scope.get<FreeItemsGateway>(null, null, FreeItemsGateway::class)
  )
}
