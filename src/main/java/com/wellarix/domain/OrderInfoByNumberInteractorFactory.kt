/*
 * Returns an OrderInfoByNumberInteractor constructed with the CustomerInfoGateway obtained from
 * the given Koin Scope, the same single dependency the by-id order factory passes.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.CustomerInfoGateway
import com.wellarix.domain.order.OrderInfoByNumberInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

internal object OrderInfoByNumberInteractorFactory : Function2<b_2, a, OrderInfoByNumberInteractor> {
	override fun invoke(scope: b_2, parameters: a): OrderInfoByNumberInteractor = OrderInfoByNumberInteractor(scope.a<CustomerInfoGateway>(null, null, CustomerInfoGateway::class))
}
