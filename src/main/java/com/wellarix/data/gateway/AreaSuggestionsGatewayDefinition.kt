/*
 * Builds an AreaSuggestionsGateway from a Koin Scope and ignores the ParametersHolder. It gets the
 * ApiService by passing ApiService::class and two nulls to scope.a, then casting the result.
 */
package com.wellarix.data.gateway

import com.wellarix.extension.a
import com.wellarix.data.backend.ApiService
import org.koin.core.scope.Scope as b_2
import org.koin.core.parameter.ParametersHolder as a

internal object AreaSuggestionsGatewayDefinition : Function2<b_2, a, AreaSuggestionsGateway> {
    override fun invoke(scope: b_2, parametersHolder: a) =
        AreaSuggestionsGateway(scope.a(null, null, ApiService::class) as ApiService)
}
