/*
 * Turns the stream of credential changes into a stream of auth states, emitting one state for each
 * credentials value.
 */
package com.wellarix.domain.customer.interactors

import io.reactivex.Observable as n

import com.wellarix.data.gateway.CredentialsGateway
import com.wellarix.domain.customer.AuthState
import com.wellarix.domain.customer.CustomerCredentials
import com.wellarix.domain.customer.GuestCredentials

class AuthStateInteractor(
        private val credentialsGateway: CredentialsGateway
) {

    /**
     * The when has no else branch, so it compiles only while CustomerCredentials and
     * GuestCredentials cover every Credentials subtype.
     */
    fun execute(): n<AuthState> =
            credentialsGateway.credentialsChanges()
                    .map { credentials ->
                        when (credentials) {
                            is CustomerCredentials -> AuthState.CUSTOMER
                            is GuestCredentials -> AuthState.GUEST
                        }
                    }
}
