/*
 * Wraps the credential-suggestion gateway from a Koin scope into a new
 * CredentialSuggestionInteractor on each invoke.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.CredentialSuggestionGateway
import com.wellarix.domain.customer.interactors.CredentialSuggestionInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

/**
 * Only one dependency is resolved. The object holds no fields, so one shared instance can serve
 * every call.
 */
internal object CredentialSuggestionInteractorFactory : (b_2, a) -> CredentialSuggestionInteractor {
    // Resolves each dependency from the scope by its class.
    override fun invoke(scope: b_2, params: a): CredentialSuggestionInteractor =
        CredentialSuggestionInteractor(
            scope.a(null, null, CredentialSuggestionGateway::class) as CredentialSuggestionGateway
        )
}
