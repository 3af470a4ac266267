/*
 * Turns the customer-addresses gateway held by a Koin scope into a new
 * CurrentCustomerAddressesValueInteractor.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.CustomerAddressesGateway
import com.wellarix.domain.customer.interactors.CurrentCustomerAddressesValueInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

/**
 * Takes a single positional argument. The body is one expression, so the interactor comes straight
 * from the constructor call and nothing is cached between invocations.
 */
internal object CurrentCustomerAddressesValueInteractorFactory : (b_2, a) -> CurrentCustomerAddressesValueInteractor {
    // Resolves each dependency from the scope by its class.
    override fun invoke(scope: b_2, params: a): CurrentCustomerAddressesValueInteractor =
        CurrentCustomerAddressesValueInteractor(
            scope.a(null, null, CustomerAddressesGateway::class) as CustomerAddressesGateway
        )
}
