/*
 * Constructs a FreeItemsGateway with the FirebaseApi obtained through scope.a and cast to
 * FirebaseApi; parameters passed to invoke are unused.
 */
package com.wellarix.data.gateway

import com.wellarix.extension.a
import com.wellarix.data.firebase.FirebaseApi
import org.koin.core.scope.Scope as b_2
import org.koin.core.parameter.ParametersHolder as a

internal object FreeItemsGatewayDefinition : (b_2, a) -> FreeItemsGateway {
    override fun invoke(scope: b_2, parametersHolder: a) =
        FreeItemsGateway(scope.a(null, null, FirebaseApi::class) as FirebaseApi)
}
