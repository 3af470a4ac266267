/*
 * Supplies GetCustomerWishlistProductInteractor through Koin, constructed with the
 * CustomerWishlistGateway taken from the calling scope.
 */
package com.wellarix.domain

import com.wellarix.data.gateway.CustomerWishlistGateway
import com.wellarix.domain.customer.interactors.GetCustomerWishlistProductInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

object GetCustomerWishlistProductInteractorFactory : Function2<Scope, a, GetCustomerWishlistProductInteractor> {
    /**
     * Matches Koin's Scope.(ParametersHolder) -> T definition shape yet never reads params.
     */
    override fun invoke(scope: Scope, params: a) = GetCustomerWishlistProductInteractor(
        scope.get<CustomerWishlistGateway>(),
    )
}
