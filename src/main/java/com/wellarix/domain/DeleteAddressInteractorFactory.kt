/*
 * Turns a Koin Scope into a DeleteAddressInteractor by passing it the CustomerAddressesGateway
 * from scope.a, called with the gateway's KClass; that gateway is the interactor's single
 * dependency.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.CustomerAddressesGateway
import com.wellarix.domain.customer.interactors.DeleteAddressInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

internal object DeleteAddressInteractorFactory : Function2<b_2, a, DeleteAddressInteractor> {
	override fun invoke(scope: b_2, parameters: a): DeleteAddressInteractor = DeleteAddressInteractor(scope.a<CustomerAddressesGateway>(null, null, CustomerAddressesGateway::class))
}
