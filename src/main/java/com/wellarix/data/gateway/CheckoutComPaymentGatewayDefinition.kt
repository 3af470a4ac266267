/*
 * Constructs a CheckoutComPaymentGateway around the CheckoutComApi obtained from scope.a; a null
 * or wrongly typed result makes the cast throw.
 */
package com.wellarix.data.gateway

import com.wellarix.extension.a
import com.wellarix.data.backend.api.CheckoutComApi
import org.koin.core.scope.Scope as b_2
import org.koin.core.parameter.ParametersHolder as a

internal object CheckoutComPaymentGatewayDefinition : (b_2, a) -> CheckoutComPaymentGateway {
    override fun invoke(scope: b_2, parametersHolder: a) =
        CheckoutComPaymentGateway(scope.a(null, null, CheckoutComApi::class) as CheckoutComApi)
}
