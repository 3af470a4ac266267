/*
 * Constructs SetCurrentShippingAddressInteractor for Koin, injecting the OrderGateway that the
 * calling scope resolves.
 */
package com.wellarix.domain

import com.wellarix.data.gateway.OrderGateway
import com.wellarix.domain.delivery.SetCurrentShippingAddressInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

object SetCurrentShippingAddressInteractorFactory : Function2<Scope, a, SetCurrentShippingAddressInteractor> {
    /**
     * The params holder is unused, and each call yields a separate interactor.
     */
    override fun invoke(scope: Scope, params: a) = SetCurrentShippingAddressInteractor(
        scope.get<OrderGateway>(),
    )
}
