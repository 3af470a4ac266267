/*
 * Builds a DiscardCouponInteractor with the same two dependencies as ApplyCouponInteractorFactory,
 * a CouponGateway and then a RefreshCartInteractor. They are resolved from the scope in that order
 * to match the constructor's positional parameters.
 */
package com.wellarix.domain

import com.wellarix.extension.get
import com.wellarix.data.gateway.CouponGateway
import com.wellarix.domain.cart.interactors.RefreshCartInteractor
import com.wellarix.domain.customer.interactors.DiscardCouponInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DiscardCouponInteractorFactory : Function2<Scope, ParametersHolder, DiscardCouponInteractor> {
  override fun invoke(scope: Scope, it: ParametersHolder): DiscardCouponInteractor = DiscardCouponInteractor(
      scope.get<CouponGateway>(null, null, CouponGateway::class),
      scope.get<RefreshCartInteractor>(null, null, RefreshCartInteractor::class)
  )
}
