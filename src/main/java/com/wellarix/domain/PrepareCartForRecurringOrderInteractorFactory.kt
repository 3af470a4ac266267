/*
 * Builds a PrepareCartForRecurringOrderInteractor from a ClearCartInteractor and a CartRepository
 * resolved from the scope. When ClearCartInteractorFactory is the registered definition, resolving
 * ClearCartInteractor also needs its refresher, cart-info and delete interactors to be resolvable.
 */
package com.wellarix.domain

import com.wellarix.extension.get
import com.wellarix.domain.cart.interactors.ClearCartInteractor
import com.wellarix.domain.cart.interactors.PrepareCartForRecurringOrderInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.cart2.CartRepository

internal object PrepareCartForRecurringOrderInteractorFactory : Function2<Scope, ParametersHolder, PrepareCartForRecurringOrderInteractor> {
  override fun invoke(scope: Scope, it: ParametersHolder): PrepareCartForRecurringOrderInteractor = PrepareCartForRecurringOrderInteractor(
      scope.get<ClearCartInteractor>(null, null, ClearCartInteractor::class),
      scope.get<CartRepository>(null, null, CartRepository::class)
  )
}
