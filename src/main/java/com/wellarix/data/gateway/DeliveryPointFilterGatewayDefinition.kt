/*
 * Hands back a separate DeliveryPointFilterGateway each time it is invoked, without reading the
 * scope or the parameters.
 */
package com.wellarix.data.gateway

import org.koin.core.scope.Scope as b_2
import org.koin.core.parameter.ParametersHolder as a

internal object DeliveryPointFilterGatewayDefinition : (b_2, a) -> DeliveryPointFilterGateway {
    override fun invoke(scope: b_2, parametersHolder: a) =
        DeliveryPointFilterGateway()
}
