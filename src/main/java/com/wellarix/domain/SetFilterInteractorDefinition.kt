package com.wellarix.domain

import com.wellarix.data.gateway.DeliveryPointFilterGateway
import com.wellarix.domain.delivery.deliverypoint.SetFilterInteractor
import ek.a
import hk.b_2

/**
 * Writes through the gateway class that GetFilterInteractor reads from. Each call returns a new
 * interactor.
 */
internal object SetFilterInteractorDefinition : Function2<b_2, a, SetFilterInteractor> {

    override fun invoke(scope: b_2, parametersHolder: a): SetFilterInteractor {
        return SetFilterInteractor(scope.a(null, null, DeliveryPointFilterGateway::class))
    }
}
