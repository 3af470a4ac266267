/*
 * Builds a RetailRocketInteractor from a Koin Scope with three dependencies, each taken from
 * scope.a: RetailRocketGateway, CredentialsGateway and CartRepository2.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import app.cart2.CartRepository2
import com.wellarix.data.gateway.CredentialsGateway
import com.wellarix.data.gateway.RetailRocketGateway
import com.wellarix.domain.catalog.interactors.RetailRocketInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

internal object RetailRocketInteractorDefinition : Function2<b_2, a, RetailRocketInteractor> {

    /**
     * The parametersHolder is never read. The guest cart argument is the CartRepository2 class
     * from app.cart2 rather than a type in the data gateway package.
     */
    override fun invoke(scope: b_2, parametersHolder: a): RetailRocketInteractor {
        return RetailRocketInteractor(
            retailRocketGateway = scope.a(null, null, RetailRocketGateway::class),
            credentialsGateway = scope.a(null, null, CredentialsGateway::class),
            guestCartGateway = scope.a(null, null, CartRepository2::class)
        )
    }
}
