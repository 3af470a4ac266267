package com.wellarix.domain.exceptions.network

import com.wellarix.domain.exceptions.WellarixException

/**
 * Base exception that can happen in the network layer of this application
 */
open class NetworkErrorException(
    cause: Throwable? = null,
    userMessage: String? = null
) : WellarixException(cause, userMessage)
