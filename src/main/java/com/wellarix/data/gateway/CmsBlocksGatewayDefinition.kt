/*
 * Wires a CmsBlocksGateway to the ApiService fetched through scope.a with two null arguments; each
 * invoke creates a separate instance.
 */
package com.wellarix.data.gateway

import com.wellarix.extension.a
import com.wellarix.data.backend.ApiService
import org.koin.core.scope.Scope as b_2
import org.koin.core.parameter.ParametersHolder as a

internal object CmsBlocksGatewayDefinition : (b_2, a) -> CmsBlocksGateway {
    override fun invoke(scope: b_2, parametersHolder: a) =
        CmsBlocksGateway(scope.a(null, null, ApiService::class) as ApiService)
}
