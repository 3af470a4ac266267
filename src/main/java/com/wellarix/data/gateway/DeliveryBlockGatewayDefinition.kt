/*
 * Builds a DeliveryBlockGateway from the ApiService and Moshi instances that scope.a returns for
 * their classes. The ParametersHolder is not consulted, and every call yields a new gateway.
 */
package com.wellarix.data.gateway

import com.wellarix.extension.a
import com.wellarix.data.backend.ApiService
import com.squareup.moshi.Moshi as b0_2
import org.koin.core.scope.Scope as b_2
import org.koin.core.parameter.ParametersHolder as a

internal object DeliveryBlockGatewayDefinition : (b_2, a) -> DeliveryBlockGateway {
    override fun invoke(scope: b_2, parametersHolder: a) =
        DeliveryBlockGateway(
            scope.a(null, null, ApiService::class) as ApiService,
            scope.a(null, null, b0_2::class) as b0_2
        )
}
