package com.wellarix.domain

import com.wellarix.data.gateway.CmsPageGateway
import com.wellarix.domain.cmspage.CmsPagesInteractor
import ek.a
import hk.b_2

/**
 * Stateless object with one dependency, CmsPageGateway. Each call returns a new interactor.
 */
internal object CmsPagesInteractorDefinition : Function2<b_2, a, CmsPagesInteractor> {

    override fun invoke(scope: b_2, parametersHolder: a): CmsPagesInteractor {
        return CmsPagesInteractor(scope.a(null, null, CmsPageGateway::class))
    }
}
