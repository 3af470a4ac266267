/*
 * Creates a RefreshOrdersByCustomerIdInteractor from the CustomerInfoGateway returned by scope.a;
 * each invocation runs the constructor again, so every caller receives a new interactor built on
 * that gateway.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.CustomerInfoGateway
import com.wellarix.domain.order.RefreshOrdersByCustomerIdInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

internal object RefreshOrdersByCustomerIdInteractorFactory : Function2<b_2, a, RefreshOrdersByCustomerIdInteractor> {
	override fun invoke(scope: b_2, parameters: a): RefreshOrdersByCustomerIdInteractor = RefreshOrdersByCustomerIdInteractor(scope.a<CustomerInfoGateway>(null, null, CustomerInfoGateway::class))
}
