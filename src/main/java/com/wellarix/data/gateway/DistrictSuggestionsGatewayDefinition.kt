/*
 * Builds a DistrictSuggestionsGateway around the TokenProvider that scope.a yields for
 * TokenProvider::class. The ParametersHolder is ignored, and each call makes a new instance.
 */
package com.wellarix.data.gateway

import com.wellarix.extension.a
import com.wellarix.data.system.TokenProvider
import org.koin.core.scope.Scope as b_2
import org.koin.core.parameter.ParametersHolder as a

internal object DistrictSuggestionsGatewayDefinition : (b_2, a) -> DistrictSuggestionsGateway {
    override fun invoke(scope: b_2, parametersHolder: a) =
        DistrictSuggestionsGateway(scope.a(null, null, TokenProvider::class) as TokenProvider)
}
