/*
 * A NetworkErrorException subtype that forwards cause and user message unchanged.
 */
package com.wellarix.domain.exceptions.network

class BadNetworkConnectionException(
    cause: Throwable? = null,
    userMessage: String? = null
) : NetworkErrorException(cause, userMessage)
