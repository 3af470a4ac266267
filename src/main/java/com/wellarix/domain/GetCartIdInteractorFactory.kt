/*
 * Builds a GetCartIdInteractor from the credentials gateway, CartInfoInteractor and
 * GuestCartIdInteractor, each looked up in the given scope.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.CredentialsGateway
import com.wellarix.domain.cart.interactors.CartInfoInteractor
import com.wellarix.domain.cart.interactors.GetCartIdInteractor
import com.wellarix.domain.cart.interactors.GuestCartIdInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

/**
 * Lookups run in argument order: CredentialsGateway, then CartInfoInteractor, then
 * GuestCartIdInteractor. When GuestCartIdInteractorFactory builds the last one, it in turn relies
 * on CartRepository2 and UpdateGuestCartIdInteractor.
 */
internal object GetCartIdInteractorFactory : (b_2, a) -> GetCartIdInteractor {
    // Resolves each dependency from the scope by its class.
    override fun invoke(scope: b_2, params: a): GetCartIdInteractor =
        GetCartIdInteractor(
            scope.a(null, null, CredentialsGateway::class) as CredentialsGateway,
            scope.a(null, null, CartInfoInteractor::class) as CartInfoInteractor,
            scope.a(null, null, GuestCartIdInteractor::class) as GuestCartIdInteractor
        )
}
