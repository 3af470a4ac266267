/*
 * Builds a GetDeliveryDatesInteractor from an OrderGateway and a CartInteractor. Each is fetched
 * in that order through the scope's `a` extension, with two null arguments and its class, and then
 * cast to that class.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.OrderGateway
import com.wellarix.domain.cart.interactors.CartInteractor
import com.wellarix.domain.delivery.GetDeliveryDatesInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

object GetDeliveryDatesFactory : (b_2, a) -> GetDeliveryDatesInteractor {

    override fun invoke(scope: b_2, params: a): GetDeliveryDatesInteractor =
        GetDeliveryDatesInteractor(
            orderGateway = scope.a(null, null, OrderGateway::class) as OrderGateway,
            cartInteractor = scope.a(null, null, CartInteractor::class) as CartInteractor
        )

}
