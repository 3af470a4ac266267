/*
 * Builds a SetFilterInteractor from a Koin Scope, with a DeliveryPointFilterGateway as its only
 * dependency.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.DeliveryPointFilterGateway
import com.wellarix.domain.delivery.deliverypoint.SetFilterInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

internal object SetFilterInteractorDefinition : Function2<b_2, a, SetFilterInteractor> {

    /**
     * The parametersHolder is never read. GetFilter and ClearFilter definitions ask scope.a for
     * this same gateway class.
     */
    override fun invoke(scope: b_2, parametersHolder: a): SetFilterInteractor {
        return SetFilterInteractor(scope.a(null, null, DeliveryPointFilterGateway::class))
    }
}
