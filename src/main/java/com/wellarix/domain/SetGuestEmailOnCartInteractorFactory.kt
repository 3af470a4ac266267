/*
 * Produces a SetGuestEmailOnCartInteractor wired to the guest-info gateway obtained from a Koin
 * scope.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.GuestInfoGateway
import com.wellarix.domain.guest.SetGuestEmailOnCartInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

/**
 * Performs one lookup and one constructor call. The cast throws if the scope hands back null or
 * something that is not a GuestInfoGateway.
 */
internal object SetGuestEmailOnCartInteractorFactory : (b_2, a) -> SetGuestEmailOnCartInteractor {
    // Resolves each dependency from the scope by its class.
    override fun invoke(scope: b_2, params: a): SetGuestEmailOnCartInteractor =
        SetGuestEmailOnCartInteractor(
            scope.a(null, null, GuestInfoGateway::class) as GuestInfoGateway
        )
}
