/*
 * Creates a CartDeleteItemInteractor from the same six dependency types the add-item factory uses,
 * resolved from a Koin scope on every invoke call.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.CredentialsGateway
import com.wellarix.domain.cart.interactors.CartDeleteItemInteractor
import com.wellarix.domain.cart.interactors.GuestCartIdInteractor
import com.wellarix.domain.cart.interactors.UpdateGuestCartIdInteractor
import com.wellarix.domain.customer.interactors.RefreshTokenInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2
import app.cart2.CartRepository
import app.cart2.CartRepository2

/**
 * The argument order differs from the add-item factory: CredentialsGateway sits second and
 * CartRepository third, matching this constructor's positions. Copying the list between the two
 * factories therefore needs the order rechecked. Any lookup that returns null or another type
 * fails at its cast.
 */
internal object CartDeleteItemInteractorFactory : (b_2, a) -> CartDeleteItemInteractor {
    // Resolves each dependency from the scope by its class.
    override fun invoke(scope: b_2, params: a): CartDeleteItemInteractor =
        CartDeleteItemInteractor(
            scope.a(null, null, CartRepository2::class) as CartRepository2,
            scope.a(null, null, CredentialsGateway::class) as CredentialsGateway,
            scope.a(null, null, CartRepository::class) as CartRepository,
            scope.a(null, null, GuestCartIdInteractor::class) as GuestCartIdInteractor,
            scope.a(null, null, RefreshTokenInteractor::class) as RefreshTokenInteractor,
            scope.a(null, null, UpdateGuestCartIdInteractor::class) as UpdateGuestCartIdInteractor
        )
}
