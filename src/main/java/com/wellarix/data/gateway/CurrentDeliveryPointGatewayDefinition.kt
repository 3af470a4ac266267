/*
 * Produces a new CurrentDeliveryPointGateway on each call; it needs nothing from the Scope or the
 * ParametersHolder.
 */
package com.wellarix.data.gateway

import org.koin.core.scope.Scope as b_2
import org.koin.core.parameter.ParametersHolder as a

internal object CurrentDeliveryPointGatewayDefinition : (b_2, a) -> CurrentDeliveryPointGateway {
    override fun invoke(scope: b_2, parametersHolder: a) =
        CurrentDeliveryPointGateway()
}
