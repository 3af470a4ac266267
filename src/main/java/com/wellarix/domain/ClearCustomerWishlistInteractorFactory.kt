/*
 * Returns a ClearCustomerWishlistInteractor wired to the CustomerWishlistGateway obtained from
 * scope.a on the supplied Koin Scope; the object keeps no fields, so one instance can serve every
 * call.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.CustomerWishlistGateway
import com.wellarix.domain.customer.interactors.ClearCustomerWishlistInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

internal object ClearCustomerWishlistInteractorFactory : Function2<b_2, a, ClearCustomerWishlistInteractor> {
	override fun invoke(scope: b_2, parameters: a): ClearCustomerWishlistInteractor = ClearCustomerWishlistInteractor(scope.a<CustomerWishlistGateway>(null, null, CustomerWishlistGateway::class))
}
