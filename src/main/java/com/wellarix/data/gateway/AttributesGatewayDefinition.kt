/*
 * Creates a new AttributesGateway on every invoke, passing it the ApiService that scope.a returns
 * for ApiService::class; the parameters go unused.
 */
package com.wellarix.data.gateway

import com.wellarix.extension.a
import com.wellarix.data.backend.ApiService
import org.koin.core.scope.Scope as b_2
import org.koin.core.parameter.ParametersHolder as a

internal object AttributesGatewayDefinition : (b_2, a) -> AttributesGateway {
    override fun invoke(scope: b_2, parametersHolder: a) =
        AttributesGateway(scope.a(null, null, ApiService::class) as ApiService)
}
