package com.wellarix.domain.customer.interactors

import io.reactivex.Completable as b_2

import com.wellarix.data.gateway.AuthGateway
import com.wellarix.data.gateway.CredentialsGateway
import com.wellarix.domain.customer.CustomerCredentials
import com.wellarix.domain.exceptions.network.client.AuthTokenException

import lh.f_2

import logging.loge

class ChangePasswordInteractor(
        private val authGateway: AuthGateway,
        private val credentialsGateway: CredentialsGateway,
        private val logoutInteractor: LogoutInteractor
) {

    // Refreshes the session first, then changes the password and logs out.
    fun execute(currentPassword: String, newPassword: String): b_2 =
            (credentialsGateway.currentCredentials() as? CustomerCredentials)?.run {
                // Only CustomerCredentials reach here; any other credentials give
                // b_2.h(AuthTokenException()) and authGateway is never called.
                lh.b_2(5, f_2(authGateway.refresh(this), 5).o(true)) {
                    // Inside the lambda, so changePassword is not called while execute builds the
                    // chain.
                    authGateway.changePassword(currentPassword, newPassword)
                }
                        .b(logoutInteractor.execute())
                        .f { loge() }
            } ?: b_2.h(AuthTokenException())
}
