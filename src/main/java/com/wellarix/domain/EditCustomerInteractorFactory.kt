/*
 * Creates an EditCustomerInteractor from a Koin Scope using three dependencies: the customer info
 * gateway, a RefreshTokenInteractor and the customer addresses gateway.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.CustomerAddressesGateway
import com.wellarix.data.gateway.CustomerInfoGateway
import com.wellarix.domain.customer.interactors.EditCustomerInteractor
import com.wellarix.domain.customer.interactors.RefreshTokenInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

internal object EditCustomerInteractorFactory : Function2<b_2, a, EditCustomerInteractor> {
	/**
	 * The argument order is info gateway, token interactor, then addresses gateway, which differs
	 * from the import order; when editing, keep it aligned with the constructor's parameters.
	 */
	override fun invoke(scope: b_2, parameters: a): EditCustomerInteractor = EditCustomerInteractor(scope.a<CustomerInfoGateway>(null, null, CustomerInfoGateway::class), scope.a<RefreshTokenInteractor>(null, null, RefreshTokenInteractor::class), scope.a<CustomerAddressesGateway>(null, null, CustomerAddressesGateway::class))
}
