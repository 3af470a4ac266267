/*
 * Creates SetDeliveryMethodInteractor for Koin from three scope lookups: CredentialsGateway,
 * CartRepository and CartRepository2.
 */
package com.wellarix.domain

import app.cart2.CartRepository
import app.cart2.CartRepository2
import com.wellarix.data.gateway.CredentialsGateway
import com.wellarix.domain.delivery.SetDeliveryMethodInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

object SetDeliveryMethodInteractorFactory : Function2<Scope, a, SetDeliveryMethodInteractor> {
    /**
     * Lookups run in argument order, so the first missing definition stops the rest, and params is
     * not read.
     */
    override fun invoke(scope: Scope, params: a) = SetDeliveryMethodInteractor(
        scope.get<CredentialsGateway>(),
        scope.get<CartRepository>(),
        scope.get<CartRepository2>(),
    )
}
