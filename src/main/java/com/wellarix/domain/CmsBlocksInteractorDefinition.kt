/*
 * Builds a CmsBlocksInteractor from a Koin Scope, with a CmsBlocksGateway as its only dependency.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.CmsBlocksGateway
import com.wellarix.domain.cmsblock.CmsBlocksInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

internal object CmsBlocksInteractorDefinition : Function2<b_2, a, CmsBlocksInteractor> {

    /**
     * The parametersHolder is never read; each invoke constructs a new interactor.
     */
    override fun invoke(scope: b_2, parametersHolder: a): CmsBlocksInteractor {
        return CmsBlocksInteractor(scope.a(null, null, CmsBlocksGateway::class))
    }
}
