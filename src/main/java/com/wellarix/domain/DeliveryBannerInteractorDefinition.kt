/*
 * Builds a DeliveryBannerInteractor from a Koin Scope, with a DeliveryBlockGateway as its only
 * dependency.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.DeliveryBlockGateway
import com.wellarix.domain.cmspage.DeliveryBannerInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

internal object DeliveryBannerInteractorDefinition : Function2<b_2, a, DeliveryBannerInteractor> {

    /**
     * The parametersHolder is never read; each invoke constructs a new interactor instance.
     */
    override fun invoke(scope: b_2, parametersHolder: a): DeliveryBannerInteractor {
        return DeliveryBannerInteractor(scope.a(null, null, DeliveryBlockGateway::class))
    }
}
