package com.wellarix.data.gateway

import com.wellarix.data.system.TokenProvider
import sg.b0_2
import hk.b_2
import ek.a

/**
 * TokenProvider is fetched before b0_2; if it throws, the second call never runs.
 */
internal object BelriNorGatewayDefinition : (b_2, a) -> BelriNorGateway {
    override fun invoke(scope: b_2, parametersHolder: a) =
        BelriNorGateway(
            scope.a(null, null, TokenProvider::class) as TokenProvider,
            scope.a(null, null, b0_2::class) as b0_2
        )
}
