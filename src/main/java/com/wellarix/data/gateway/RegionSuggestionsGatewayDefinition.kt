/*
 * Wires a new RegionSuggestionsGateway to the ApiService returned by scope.a with two null
 * arguments, ignoring whatever ParametersHolder invoke receives.
 */
package com.wellarix.data.gateway

import com.wellarix.extension.a
import com.wellarix.data.backend.ApiService
import org.koin.core.scope.Scope as b_2
import org.koin.core.parameter.ParametersHolder as a

internal object RegionSuggestionsGatewayDefinition : (b_2, a) -> RegionSuggestionsGateway {
    override fun invoke(scope: b_2, parametersHolder: a) =
        RegionSuggestionsGateway(scope.a(null, null, ApiService::class) as ApiService)
}
