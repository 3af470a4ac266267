/*
 * Builds a ResetDeliveryDateOnCartInteractor from the same OrderGateway and CartInteractor pair
 * that the get and set delivery-date factories request; each is taken from the scope's `a`
 * extension in that order and cast.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.OrderGateway
import com.wellarix.domain.cart.interactors.CartInteractor
import com.wellarix.domain.delivery.ResetDeliveryDateOnCartInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

object ResetDeliveryDateOnCartFactory : (b_2, a) -> ResetDeliveryDateOnCartInteractor {
    override fun invoke(scope: b_2, params: a): ResetDeliveryDateOnCartInteractor =
        ResetDeliveryDateOnCartInteractor(
            orderGateway = scope.a(null, null, OrderGateway::class) as OrderGateway,
            cartInteractor = scope.a(null, null, CartInteractor::class) as CartInteractor
        )
}
