package com.wellarix.domain.exceptions

/**
 * userMessage defaults to the cause's message, so it is null when no cause is given.
 */
open class WellarixException(
    cause: Throwable? = null,
    val userMessage: String? = cause?.message
) : RuntimeException(cause)
