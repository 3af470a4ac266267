/*
 * Creates a CredentialsInteractor around the credentials gateway found in the scope.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.CredentialsGateway
import com.wellarix.domain.customer.interactors.CredentialsInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

/**
 * The cast to the non-null CredentialsGateway type throws if the lookup returns null or an object
 * of another class.
 */
internal object CredentialsInteractorFactory : (b_2, a) -> CredentialsInteractor {
    // Resolves each dependency from the scope by its class.
    override fun invoke(scope: b_2, params: a): CredentialsInteractor =
        CredentialsInteractor(
            scope.a(null, null, CredentialsGateway::class) as CredentialsGateway
        )
}
