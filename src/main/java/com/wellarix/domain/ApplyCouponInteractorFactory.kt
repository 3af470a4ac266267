/*
 * Builds an ApplyCouponInteractor in the shape of a Koin definition, a function of a Scope and a
 * ParametersHolder. Each call asks the scope for a CouponGateway and then a RefreshCartInteractor,
 * and the ParametersHolder is never read.
 */
package com.wellarix.domain

import com.wellarix.extension.get
import com.wellarix.data.gateway.CouponGateway
import com.wellarix.domain.cart.interactors.RefreshCartInteractor
import com.wellarix.domain.customer.interactors.ApplyCouponInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApplyCouponInteractorFactory : Function2<Scope, ParametersHolder, ApplyCouponInteractor> {
  /**
   * The object has no fields, so one instance can serve every resolution, but each invoke still
   * makes its own lookups.
   */
  override fun invoke(scope: Scope, it: ParametersHolder): ApplyCouponInteractor = ApplyCouponInteractor(
      scope.get<CouponGateway>(null, null, CouponGateway::class),
      scope.get<RefreshCartInteractor>(null, null, RefreshCartInteractor::class)
  )
}
