/*
 * Koin definition that creates ResetCheckoutInteractor with the OrderGateway resolved from the
 * given scope.
 */
package com.wellarix.domain

import com.wellarix.data.gateway.OrderGateway
import com.wellarix.domain.ordercomplete.ResetCheckoutInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

object ResetCheckoutInteractorFactory : Function2<Scope, a, ResetCheckoutInteractor> {
    /**
     * No parameters are read, and a new instance is returned each time.
     */
    override fun invoke(scope: Scope, params: a) =
        ResetCheckoutInteractor(
            scope.get<OrderGateway>(),
        )
}
