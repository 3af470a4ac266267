/*
 * Produces a SetDeliveryDateOnCartInteractor from an OrderGateway and a CartInteractor. They are
 * fetched in that order through the scope's `a` extension with two null arguments, and each is
 * cast to its class.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.OrderGateway
import com.wellarix.domain.cart.interactors.CartInteractor
import com.wellarix.domain.delivery.SetDeliveryDateOnCartInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

object SetDeliveryDateOnCartFactory : (b_2, a) -> SetDeliveryDateOnCartInteractor {
    override fun invoke(scope: b_2, params: a): SetDeliveryDateOnCartInteractor =
            SetDeliveryDateOnCartInteractor(
                    orderGateway = scope.a(null, null, OrderGateway::class) as OrderGateway,
                    cartInteractor = scope.a(null, null, CartInteractor::class) as CartInteractor
            )
}
