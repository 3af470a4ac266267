/*
 * Builds an AllDeliveryPointsInteractor from a Koin scope, passing it what scope.a returns for
 * DeliveryGateway with null arguments; the parameters holder is never read.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.DeliveryGateway
import com.wellarix.domain.delivery.deliverypoint.AllDeliveryPointsInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

internal object AllDeliveryPointsFactory : Function2<b_2, a, AllDeliveryPointsInteractor> {
    override fun invoke(scope: b_2, parameter: a): AllDeliveryPointsInteractor =
        AllDeliveryPointsInteractor(scope.a(null, null, DeliveryGateway::class))
}
