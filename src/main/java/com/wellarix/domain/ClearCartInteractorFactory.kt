/*
 * Builds a ClearCartInteractor from three cart interactors resolved from the given scope: the
 * refresher, the cart-info reader and the item deleter.
 */
package com.wellarix.domain

import com.wellarix.extension.get
import com.wellarix.domain.cart.interactors.CartDeleteItemInteractor
import com.wellarix.domain.cart.interactors.CartInfoInteractor
import com.wellarix.domain.cart.interactors.ClearCartInteractor
import com.wellarix.domain.cart.interactors.RefreshCartInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ClearCartInteractorFactory : Function2<Scope, ParametersHolder, ClearCartInteractor> {
  /**
   * RefreshCartInteractor is also requested by the coupon factories. Whether they share one
   * instance depends on how it is registered, not on this code.
   */
  override fun invoke(scope: Scope, it: ParametersHolder): ClearCartInteractor = ClearCartInteractor(
      scope.get<RefreshCartInteractor>(null, null, RefreshCartInteractor::class),
      scope.get<CartInfoInteractor>(null, null, CartInfoInteractor::class),
      scope.get<CartDeleteItemInteractor>(null, null, CartDeleteItemInteractor::class)
  )
}
