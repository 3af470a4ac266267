/*
 * Builds a PeachPaymentGateway from two separate APIs fetched through scope.a, the checkout API
 * first and the authentication API second.
 */
package com.wellarix.data.gateway

import com.wellarix.extension.a
import com.wellarix.data.backend.api.PeachPaymentAuthenticationApi
import com.wellarix.data.backend.api.PeachPaymentCheckoutApi
import org.koin.core.scope.Scope as b_2
import org.koin.core.parameter.ParametersHolder as a

internal object PeachPaymentGatewayDefinition : (b_2, a) -> PeachPaymentGateway {
    /**
     * The ParametersHolder is ignored, and each call returns a new gateway built from fresh
     * lookups.
     */
    override fun invoke(scope: b_2, parametersHolder: a) =
        PeachPaymentGateway(
            scope.a(null, null, PeachPaymentCheckoutApi::class) as PeachPaymentCheckoutApi,
            scope.a(null, null, PeachPaymentAuthenticationApi::class) as PeachPaymentAuthenticationApi
        )
}
