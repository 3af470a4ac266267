/*
 * Produces an OrderInfoByIdInteractor backed by the CustomerInfoGateway from scope.a; it shares
 * this single-gateway shape with the by-number and all-orders factories in this package.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.CustomerInfoGateway
import com.wellarix.domain.order.OrderInfoByIdInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

internal object OrderInfoByIdInteractorFactory : Function2<b_2, a, OrderInfoByIdInteractor> {
	override fun invoke(scope: b_2, parameters: a): OrderInfoByIdInteractor = OrderInfoByIdInteractor(scope.a<CustomerInfoGateway>(null, null, CustomerInfoGateway::class))
}
