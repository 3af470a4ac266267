/*
 * Builds a SetDeliveryPointInteractor from a Koin Scope, with a CurrentDeliveryPointGateway as its
 * only dependency.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.CurrentDeliveryPointGateway
import com.wellarix.domain.delivery.deliverypoint.SetDeliveryPointInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

internal object SetDeliveryPointInteractorDefinition : Function2<b_2, a, SetDeliveryPointInteractor> {

    /**
     * The parametersHolder is never read. GetCurrentDeliveryPointInteractorDefinition asks scope.a
     * for this same gateway class.
     */
    override fun invoke(scope: b_2, parametersHolder: a): SetDeliveryPointInteractor {
        return SetDeliveryPointInteractor(scope.a(null, null, CurrentDeliveryPointGateway::class))
    }
}
