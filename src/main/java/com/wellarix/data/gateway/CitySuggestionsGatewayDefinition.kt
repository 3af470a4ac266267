package com.wellarix.data.gateway

import hk.b_2
import ek.a

/**
 * Scope is never read, so this object adds no scope call that could fail.
 */
internal object CitySuggestionsGatewayDefinition : (b_2, a) -> CitySuggestionsGateway {
    override fun invoke(scope: b_2, parametersHolder: a) =
        CitySuggestionsGateway()
}
