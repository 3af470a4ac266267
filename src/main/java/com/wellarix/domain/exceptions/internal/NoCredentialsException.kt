/*
 * Adds no behavior to WellarixException and forwards cause and user message unchanged.
 */
package com.wellarix.domain.exceptions.internal

import com.wellarix.domain.exceptions.WellarixException

class NoCredentialsException(
    cause: Throwable? = null,
    userMessage: String? = null
) : WellarixException(cause, userMessage)
