/*
 * Builds a GetFilterInteractor from a Koin Scope, with a DeliveryPointFilterGateway as its only
 * dependency.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.DeliveryPointFilterGateway
import com.wellarix.domain.delivery.deliverypoint.GetFilterInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

internal object GetFilterInteractorDefinition : Function2<b_2, a, GetFilterInteractor> {

    /**
     * The parametersHolder is never read. ClearFilter and SetFilter definitions ask scope.a for
     * this same gateway class.
     */
    override fun invoke(scope: b_2, parametersHolder: a): GetFilterInteractor {
        return GetFilterInteractor(scope.a(null, null, DeliveryPointFilterGateway::class))
    }
}
