/*
 * Builds a BelriNorGateway from two values taken from the Koin Scope, a TokenProvider and a Moshi
 * instance, and ignores the ParametersHolder.
 */
package com.wellarix.data.gateway

import com.wellarix.extension.a
import com.wellarix.data.system.TokenProvider
import com.squareup.moshi.Moshi as b0_2
import org.koin.core.scope.Scope as b_2
import org.koin.core.parameter.ParametersHolder as a

internal object BelriNorGatewayDefinition : (b_2, a) -> BelriNorGateway {
    /**
     * The lookups run in argument order, so if the TokenProvider cast throws, Moshi is never
     * fetched.
     */
    override fun invoke(scope: b_2, parametersHolder: a) =
        BelriNorGateway(
            scope.a(null, null, TokenProvider::class) as TokenProvider,
            scope.a(null, null, b0_2::class) as b0_2
        )
}
