/*
 * Koin factory that turns the scope's OrderGateway into a new PlaceOrderInteractor.
 */
package com.wellarix.domain

import com.wellarix.data.gateway.OrderGateway
import com.wellarix.domain.payment.PlaceOrderInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

object PlaceOrderInteractorFactory : Function2<Scope, a, PlaceOrderInteractor> {
    /**
     * Every invoke constructs a new interactor, and params goes unread.
     */
    override fun invoke(scope: Scope, params: a) = PlaceOrderInteractor(
        scope.get<OrderGateway>(),
    )
}
