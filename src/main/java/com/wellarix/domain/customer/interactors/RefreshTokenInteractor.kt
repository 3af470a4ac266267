/*
 * Produces a fresh access token for the signed-in customer, and fails with NoCredentialsException
 * when the current credentials are not customer credentials.
 */
package com.wellarix.domain.customer.interactors

import io.reactivex.Single
import com.wellarix.data.gateway.AuthGateway
import com.wellarix.data.gateway.CredentialsGateway
import com.wellarix.domain.customer.CustomerCredentials
import com.wellarix.domain.exceptions.internal.NoCredentialsException

class RefreshTokenInteractor(
    private val authGateway: AuthGateway,
    private val credentialsGateway: CredentialsGateway
) {

    fun execute(): Single<String> =
        credentialsGateway.load().flatMap { _ ->
            when (val credentials = credentialsGateway.currentCredentials()) {
                is CustomerCredentials -> authGateway.refresh(credentials)
                    // dropped once the credentials change (a log-out, a store change): its token would be the guest's
                    .takeUntil(credentialsGateway.credentialsChanges().filter { it != credentials }.firstOrError())
                else -> Single.error(NoCredentialsException())
            }
        }
}
