package com.wellarix.data.gateway

import hk.b_2
import ek.a

/**
 * Scope is never read, and each call returns a separate instance.
 */
internal object CurrentDeliveryPointGatewayDefinition : (b_2, a) -> CurrentDeliveryPointGateway {
    override fun invoke(scope: b_2, parametersHolder: a) =
        CurrentDeliveryPointGateway()
}
