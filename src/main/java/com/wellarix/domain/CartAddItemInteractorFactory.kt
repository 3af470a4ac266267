/*
 * Constructs a CartAddItemInteractor from six objects pulled out of a Koin scope: both cart
 * repositories, the credentials gateway, and the token-refresh, guest-cart-id and
 * guest-cart-id-update interactors. Every invoke call builds a new interactor.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.CredentialsGateway
import com.wellarix.domain.cart.interactors.CartAddItemInteractor
import com.wellarix.domain.cart.interactors.GuestCartIdInteractor
import com.wellarix.domain.cart.interactors.UpdateGuestCartIdInteractor
import com.wellarix.domain.customer.interactors.RefreshTokenInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2
import app.cart2.CartRepository
import app.cart2.CartRepository2

/**
 * A stateless singleton shaped as (Scope, ParametersHolder) -> T, the form a Koin definition
 * takes. Arguments bind by position, so CartRepository2 must stay first and CartRepository second,
 * and each cast to a non-null type throws if a lookup yields null or another type.
 */
internal object CartAddItemInteractorFactory : (b_2, a) -> CartAddItemInteractor {
    // Resolves each dependency from the scope by its class.
    override fun invoke(scope: b_2, params: a): CartAddItemInteractor =
        CartAddItemInteractor(
            scope.a(null, null, CartRepository2::class) as CartRepository2,
            scope.a(null, null, CartRepository::class) as CartRepository,
            scope.a(null, null, CredentialsGateway::class) as CredentialsGateway,
            scope.a(null, null, GuestCartIdInteractor::class) as GuestCartIdInteractor,
            scope.a(null, null, RefreshTokenInteractor::class) as RefreshTokenInteractor,
            scope.a(null, null, UpdateGuestCartIdInteractor::class) as UpdateGuestCartIdInteractor
        )
}
