/*
 * Creates a DeliveryGateway that depends on ApiService, FirebaseApi and two other gateways,
 * OrderGateway and BlockedGateway, all fetched from the same Koin Scope.
 */
package com.wellarix.data.gateway

import com.wellarix.extension.a
import com.wellarix.data.backend.ApiService
import com.wellarix.data.firebase.FirebaseApi
import org.koin.core.scope.Scope as b_2
import org.koin.core.parameter.ParametersHolder as a

internal object DeliveryGatewayDefinition : (b_2, a) -> DeliveryGateway {
    /**
     * The two gateways must be obtainable from this scope when invoke runs, or the matching cast
     * throws.
     */
    override fun invoke(scope: b_2, parametersHolder: a) =
        DeliveryGateway(
            scope.a(null, null, ApiService::class) as ApiService,
            scope.a(null, null, OrderGateway::class) as OrderGateway,
            scope.a(null, null, BlockedGateway::class) as BlockedGateway,
            scope.a(null, null, FirebaseApi::class) as FirebaseApi
        )
}
