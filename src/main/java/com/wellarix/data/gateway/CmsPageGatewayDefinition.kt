/*
 * Assembles a CmsPageGateway from three scope lookups, ApiService, FirebaseApi and Moshi, which
 * are resolved left to right in constructor order.
 */
package com.wellarix.data.gateway

import com.wellarix.extension.a
import com.wellarix.data.backend.ApiService
import com.wellarix.data.firebase.FirebaseApi
import com.squareup.moshi.Moshi as b0_2
import org.koin.core.scope.Scope as b_2
import org.koin.core.parameter.ParametersHolder as a

internal object CmsPageGatewayDefinition : (b_2, a) -> CmsPageGateway {
    /**
     * The ParametersHolder is unused, so every input comes from the Scope.
     */
    override fun invoke(scope: b_2, parametersHolder: a) =
        CmsPageGateway(
            scope.a(null, null, ApiService::class) as ApiService,
            scope.a(null, null, FirebaseApi::class) as FirebaseApi,
            scope.a(null, null, b0_2::class) as b0_2
        )
}
