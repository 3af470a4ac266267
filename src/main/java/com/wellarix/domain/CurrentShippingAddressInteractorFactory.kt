/*
 * Wires CurrentShippingAddressInteractor to the OrderGateway resolved from the Koin scope, giving
 * a new instance per invoke.
 */
package com.wellarix.domain

import com.wellarix.data.gateway.OrderGateway
import com.wellarix.domain.delivery.CurrentShippingAddressInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

object CurrentShippingAddressInteractorFactory : Function2<Scope, a, CurrentShippingAddressInteractor> {
    /**
     * The params argument is never read.
     */
    override fun invoke(scope: Scope, params: a) = CurrentShippingAddressInteractor(
        scope.get<OrderGateway>(),
    )
}
