/*
 * A ClientNetworkErrorException subtype that forwards cause and user message unchanged.
 */
package com.wellarix.domain.exceptions.network.client

class AuthTokenException(
    cause: Throwable? = null,
    userMessage: String? = null
) : ClientNetworkErrorException(cause, userMessage)
