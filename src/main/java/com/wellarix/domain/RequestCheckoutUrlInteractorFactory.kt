/*
 * Supplies RequestCheckoutUrlInteractor via Koin, constructed around the OrderGateway found in the
 * resolving scope.
 */
package com.wellarix.domain

import com.wellarix.data.gateway.OrderGateway
import com.wellarix.domain.payment.RequestCheckoutUrlInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

object RequestCheckoutUrlInteractorFactory : Function2<Scope, a, RequestCheckoutUrlInteractor> {
    /**
     * params is ignored, and each call returns one new interactor.
     */
    override fun invoke(scope: Scope, params: a) = RequestCheckoutUrlInteractor(
        scope.get<OrderGateway>(),
    )
}
