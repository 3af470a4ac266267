package com.wellarix.data.gateway

import hk.b_2
import ek.a

/**
 * Built with no scope calls; the scope passed in never affects the result.
 */
internal object DeliveryPointFilterGatewayDefinition : (b_2, a) -> DeliveryPointFilterGateway {
    override fun invoke(scope: b_2, parametersHolder: a) =
        DeliveryPointFilterGateway()
}
