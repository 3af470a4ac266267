/*
 * Produces CustomerWishlistInteractor for Koin, handing it the CustomerWishlistGateway looked up
 * in the given scope.
 */
package com.wellarix.domain

import com.wellarix.data.gateway.CustomerWishlistGateway
import com.wellarix.domain.customer.interactors.CustomerWishlistInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

object CustomerWishlistInteractorFactory : Function2<Scope, a, CustomerWishlistInteractor> {
    /**
     * Each call builds a new interactor and ignores params.
     */
    override fun invoke(scope: Scope, params: a) = CustomerWishlistInteractor(
        scope.get<CustomerWishlistGateway>(),
    )
}
