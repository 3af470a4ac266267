/*
 * Stateless singleton that, when invoked with a Koin Scope and ParametersHolder, returns an
 * AllOrdersInteractor built on the CustomerInfoGateway obtained through the scope.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.CustomerInfoGateway
import com.wellarix.domain.order.AllOrdersInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

internal object AllOrdersInteractorFactory : Function2<b_2, a, AllOrdersInteractor> {
	override fun invoke(scope: b_2, parameters: a): AllOrdersInteractor = AllOrdersInteractor(scope.a<CustomerInfoGateway>(null, null, CustomerInfoGateway::class))
}
