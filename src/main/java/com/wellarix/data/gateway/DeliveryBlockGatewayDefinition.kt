package com.wellarix.data.gateway

import com.wellarix.data.backend.ApiService
import sg.b0_2
import hk.b_2
import ek.a

/**
 * Arguments are positional, and the casts turn a type-mismatched reordering into a compile error.
 */
internal object DeliveryBlockGatewayDefinition : (b_2, a) -> DeliveryBlockGateway {
    override fun invoke(scope: b_2, parametersHolder: a) =
        DeliveryBlockGateway(
            scope.a(null, null, ApiService::class) as ApiService,
            scope.a(null, null, b0_2::class) as b0_2
        )
}
