/*
 * Creates a TabbyPaymentGateway around the TabbyPaymentApi fetched from the Koin Scope and cast;
 * every invoke builds a separate gateway instance.
 */
package com.wellarix.data.gateway

import com.wellarix.extension.a
import com.wellarix.data.backend.api.TabbyPaymentApi
import org.koin.core.scope.Scope as b_2
import org.koin.core.parameter.ParametersHolder as a

internal object TabbyPaymentGatewayDefinition : (b_2, a) -> TabbyPaymentGateway {
    override fun invoke(scope: b_2, parametersHolder: a) =
        TabbyPaymentGateway(scope.a(null, null, TabbyPaymentApi::class) as TabbyPaymentApi)
}
