/*
 * Gives each invoke a fresh CapsuleCupImagesGateway backed by the FirebaseApi that scope.a returns
 * for FirebaseApi::class; parametersHolder is ignored.
 */
package com.wellarix.data.gateway

import com.wellarix.extension.a
import com.wellarix.data.firebase.FirebaseApi
import org.koin.core.scope.Scope as b_2
import org.koin.core.parameter.ParametersHolder as a

internal object CapsuleCupImagesGatewayDefinition : (b_2, a) -> CapsuleCupImagesGateway {
    override fun invoke(scope: b_2, parametersHolder: a) =
        CapsuleCupImagesGateway(scope.a(null, null, FirebaseApi::class) as FirebaseApi)
}
