/*
 * Assembles an EditAddressInteractor from two gateways provided through the scope: customer info
 * and customer addresses.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.CustomerAddressesGateway
import com.wellarix.data.gateway.CustomerInfoGateway
import com.wellarix.domain.customer.interactors.EditAddressInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

internal object EditAddressInteractorFactory : Function2<b_2, a, EditAddressInteractor> {
	/**
	 * Both gateways come from the same Scope passed in, and Kotlin evaluates the two scope.a calls
	 * left to right, customer info first.
	 */
	override fun invoke(scope: b_2, parameters: a): EditAddressInteractor = EditAddressInteractor(scope.a<CustomerInfoGateway>(null, null, CustomerInfoGateway::class), scope.a<CustomerAddressesGateway>(null, null, CustomerAddressesGateway::class))
}
