/*
 * Builds a ClearFilterInteractor from a Koin Scope, with a DeliveryPointFilterGateway as its only
 * dependency.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.DeliveryPointFilterGateway
import com.wellarix.domain.delivery.deliverypoint.ClearFilterInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

internal object ClearFilterInteractorDefinition : Function2<b_2, a, ClearFilterInteractor> {

    /**
     * The parametersHolder is never read, so nothing is passed in at the call site.
     */
    override fun invoke(scope: b_2, parametersHolder: a): ClearFilterInteractor {
        return ClearFilterInteractor(scope.a(null, null, DeliveryPointFilterGateway::class))
    }
}
