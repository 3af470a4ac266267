/*
 * Asks the auth gateway to start password recovery for an email address.
 */
package com.wellarix.domain.customer.interactors

import io.reactivex.Completable
import com.wellarix.data.gateway.AuthGateway

class RecoveryPasswordInteractor(
    private val authGateway: AuthGateway
) {
    fun execute(email: String): Completable = authGateway.recoveryPassword(email)

}
