/*
 * Supplies AddCustomerAddressInteractor instances through a stateless singleton. Its Function2
 * signature, a Koin Scope plus a ParametersHolder, has the same shape as a Koin definition lambda.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.CustomerAddressesGateway
import com.wellarix.data.gateway.CustomerInfoGateway
import com.wellarix.domain.customer.interactors.AddCustomerAddressInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

internal object AddCustomerAddressInteractorFactory : Function2<b_2, a, AddCustomerAddressInteractor> {
	/**
	 * Arguments are positional, so the CustomerInfoGateway call comes first and the
	 * CustomerAddressesGateway call second, following the constructor's parameter order; Kotlin
	 * evaluates them left to right.
	 */
	override fun invoke(scope: b_2, parameters: a): AddCustomerAddressInteractor = AddCustomerAddressInteractor(scope.a<CustomerInfoGateway>(null, null, CustomerInfoGateway::class), scope.a<CustomerAddressesGateway>(null, null, CustomerAddressesGateway::class))
}
