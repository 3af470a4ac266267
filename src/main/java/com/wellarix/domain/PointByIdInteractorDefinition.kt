package com.wellarix.domain

import com.wellarix.data.gateway.DeliveryGateway
import com.wellarix.domain.delivery.PointByIdInteractor
import ek.a
import hk.b_2

/**
 * Takes DeliveryGateway, not the CurrentDeliveryPointGateway used by the deliverypoint
 * interactors.
 */
internal object PointByIdInteractorDefinition : Function2<b_2, a, PointByIdInteractor> {

    override fun invoke(scope: b_2, parametersHolder: a): PointByIdInteractor {
        return PointByIdInteractor(scope.a(null, null, DeliveryGateway::class))
    }
}
