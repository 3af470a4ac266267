/*
 * Returns a new CitySuggestionsGateway per call and uses neither the Koin Scope nor its
 * parameters.
 */
package com.wellarix.data.gateway

import org.koin.core.scope.Scope as b_2
import org.koin.core.parameter.ParametersHolder as a

internal object CitySuggestionsGatewayDefinition : (b_2, a) -> CitySuggestionsGateway {
    override fun invoke(scope: b_2, parametersHolder: a) =
        CitySuggestionsGateway()
}
