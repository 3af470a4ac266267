package com.wellarix.domain.exceptions.network.client

import com.wellarix.domain.exceptions.network.NetworkErrorException

/**
 * Error thrown that have been caused by a client request.
 */
open class ClientNetworkErrorException(
    cause: Throwable? = null,
    userMessage: String? = null
) : NetworkErrorException(cause, userMessage)
