/*
 * Builds a CmsPagesInteractor from a Koin Scope, with a CmsPageGateway as its only dependency.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.CmsPageGateway
import com.wellarix.domain.cmspage.CmsPagesInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

internal object CmsPagesInteractorDefinition : Function2<b_2, a, CmsPagesInteractor> {

    /**
     * The parametersHolder is never read; each invoke constructs a new interactor.
     */
    override fun invoke(scope: b_2, parametersHolder: a): CmsPagesInteractor {
        return CmsPagesInteractor(scope.a(null, null, CmsPageGateway::class))
    }
}
