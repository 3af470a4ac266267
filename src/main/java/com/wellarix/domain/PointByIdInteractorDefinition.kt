/*
 * Builds a PointByIdInteractor from a Koin Scope, with a DeliveryGateway as its only dependency.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.DeliveryGateway
import com.wellarix.domain.delivery.PointByIdInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

internal object PointByIdInteractorDefinition : Function2<b_2, a, PointByIdInteractor> {

    /**
     * The parametersHolder is never read; each invoke constructs a new interactor.
     */
    override fun invoke(scope: b_2, parametersHolder: a): PointByIdInteractor {
        return PointByIdInteractor(scope.a(null, null, DeliveryGateway::class))
    }
}
