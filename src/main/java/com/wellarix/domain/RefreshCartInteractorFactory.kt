/*
 * Gathers seven dependencies from a Koin scope to build a RefreshCartInteractor: both cart
 * repositories, the order and credentials gateways, and the token-refresh, guest-cart-id and
 * guest-cart-id-update interactors. Each invoke call builds a new interactor.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.CredentialsGateway
import com.wellarix.data.gateway.OrderGateway
import com.wellarix.domain.cart.interactors.GuestCartIdInteractor
import com.wellarix.domain.cart.interactors.RefreshCartInteractor
import com.wellarix.domain.cart.interactors.UpdateGuestCartIdInteractor
import com.wellarix.domain.customer.interactors.RefreshTokenInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2
import app.cart2.CartRepository
import app.cart2.CartRepository2

/**
 * The seven arguments bind by position, so their order must track the constructor:
 * CartRepository2, CartRepository, OrderGateway, CredentialsGateway, then the three interactors. A
 * lookup that throws stops the call before the constructor runs, so no partly built interactor is
 * produced.
 */
internal object RefreshCartInteractorFactory : (b_2, a) -> RefreshCartInteractor {
    // Resolves each dependency from the scope by its class.
    override fun invoke(scope: b_2, params: a): RefreshCartInteractor =
        RefreshCartInteractor(
            scope.a(null, null, CartRepository2::class) as CartRepository2,
            scope.a(null, null, CartRepository::class) as CartRepository,
            scope.a(null, null, OrderGateway::class) as OrderGateway,
            scope.a(null, null, CredentialsGateway::class) as CredentialsGateway,
            scope.a(null, null, RefreshTokenInteractor::class) as RefreshTokenInteractor,
            scope.a(null, null, GuestCartIdInteractor::class) as GuestCartIdInteractor,
            scope.a(null, null, UpdateGuestCartIdInteractor::class) as UpdateGuestCartIdInteractor
        )
}
