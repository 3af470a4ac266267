/*
 * Registers an individual customer and reports success as a Single that emits Unit once the
 * gateway's Completable completes; errors pass through unchanged.
 */
package com.wellarix.domain.customer.interactors

import io.reactivex.Single
import com.wellarix.data.gateway.AuthGateway
import com.wellarix.domain.customer.IndividualRegisterData

class RegisterIndividualInteractor(
    private val authGateway: AuthGateway
) {

    fun execute(data: IndividualRegisterData): Single<Unit> =
        authGateway.registerIndividual(data).toSingleDefault(Unit)
}
