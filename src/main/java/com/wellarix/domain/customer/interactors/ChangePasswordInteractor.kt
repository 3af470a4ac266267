package com.wellarix.domain.customer.interactors

import io.reactivex.Completable as b_2

import com.wellarix.data.gateway.AuthGateway
import com.wellarix.data.gateway.CredentialsGateway
import com.wellarix.domain.customer.CustomerCredentials
import com.wellarix.domain.exceptions.network.client.AuthTokenException

import ok.ErrorLogger

class ChangePasswordInteractor(
        private val authGateway: AuthGateway,
        private val credentialsGateway: CredentialsGateway,
        private val logoutInteractor: LogoutInteractor
) {

    // Refreshes the session first, then changes the password and logs out.
    fun execute(currentPassword: String, newPassword: String): b_2 =
            (credentialsGateway.currentCredentials() as? CustomerCredentials)?.run {
                // Only CustomerCredentials reach here; any other credentials give
                // b_2.error(AuthTokenException()) and authGateway is never called.
                authGateway.refresh(this).ignoreElement().toSingleDefault(true).flatMapCompletable {
                    // Inside the lambda, so changePassword is not called while execute builds the
                    // chain.
                    authGateway.changePassword(currentPassword, newPassword)
                }
                        .andThen(logoutInteractor.execute())
                        .doOnError { ErrorLogger.e() }
            } ?: b_2.error(AuthTokenException())
}
