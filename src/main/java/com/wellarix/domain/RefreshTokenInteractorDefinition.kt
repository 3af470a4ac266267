/*
 * Builds a RefreshTokenInteractor from a Koin Scope, passing in values from scope.a for
 * AuthGateway and CredentialsGateway.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.AuthGateway
import com.wellarix.data.gateway.CredentialsGateway
import com.wellarix.domain.customer.interactors.RefreshTokenInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

internal object RefreshTokenInteractorDefinition : Function2<b_2, a, RefreshTokenInteractor> {
    /**
     * The parametersHolder is never read. The auth lookup runs before the credentials lookup
     * because named arguments are evaluated in the order they are written.
     */
    override fun invoke(scope: b_2, parametersHolder: a): RefreshTokenInteractor {
        return RefreshTokenInteractor(
            authGateway = scope.a(null, null, AuthGateway::class),
            credentialsGateway = scope.a(null, null, CredentialsGateway::class)
        )
    }
}
