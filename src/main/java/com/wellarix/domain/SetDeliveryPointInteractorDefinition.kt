package com.wellarix.domain

import com.wellarix.data.gateway.CurrentDeliveryPointGateway
import com.wellarix.domain.delivery.deliverypoint.SetDeliveryPointInteractor
import ek.a
import hk.b_2

/**
 * Shares the CurrentDeliveryPointGateway type with GetCurrentDeliveryPointInteractor, so setting
 * and reading use the same gateway class.
 */
internal object SetDeliveryPointInteractorDefinition : Function2<b_2, a, SetDeliveryPointInteractor> {

    override fun invoke(scope: b_2, parametersHolder: a): SetDeliveryPointInteractor {
        return SetDeliveryPointInteractor(scope.a(null, null, CurrentDeliveryPointGateway::class))
    }
}
