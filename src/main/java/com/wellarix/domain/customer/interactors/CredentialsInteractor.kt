/*
 * Loads the credentials as a Single and returns the gateway's result unchanged.
 */
package com.wellarix.domain.customer.interactors

import io.reactivex.Single as a0_2

import com.wellarix.data.gateway.CredentialsGateway
import com.wellarix.domain.customer.Credentials

/**
 * As a data class, its equality and hashCode depend on the gateway instance it holds.
 */
data class CredentialsInteractor(
        private val credentialsGateway: CredentialsGateway
) {

    fun execute(): a0_2<Credentials> =
            credentialsGateway.load()
}
