/*
 * Builds a GetCurrentDeliveryPointInteractor from a Koin Scope, with a CurrentDeliveryPointGateway
 * as its only dependency.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.CurrentDeliveryPointGateway
import com.wellarix.domain.delivery.deliverypoint.GetCurrentDeliveryPointInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

internal object GetCurrentDeliveryPointInteractorDefinition : Function2<b_2, a, GetCurrentDeliveryPointInteractor> {

    /**
     * The parametersHolder is never read. SetDeliveryPointInteractorDefinition asks scope.a for
     * this same gateway class.
     */
    override fun invoke(scope: b_2, parametersHolder: a): GetCurrentDeliveryPointInteractor {
        return GetCurrentDeliveryPointInteractor(scope.a(null, null, CurrentDeliveryPointGateway::class))
    }
}
