package com.wellarix.domain.exceptions.network.server

import com.wellarix.domain.exceptions.network.NetworkErrorException

/**
 * Base exception thrown when errors happen on the server side
 */
open class ServerNetworkErrorException(
    cause: Throwable? = null,
    userMessage: String? = null
) : NetworkErrorException(cause, userMessage)
