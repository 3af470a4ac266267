/*
 * Loads stored credential suggestions by passing the call straight to the gateway.
 */
package com.wellarix.domain.customer.interactors

import com.wellarix.data.gateway.CredentialSuggestionGateway

/**
 * The constructor is internal, so only code in this module can build one.
 */
class CredentialSuggestionInteractor internal constructor(private val credentialSuggestionGateway: CredentialSuggestionGateway) {

    fun execute() = credentialSuggestionGateway.loadCredentials()
}
