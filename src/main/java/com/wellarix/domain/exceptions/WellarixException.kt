package com.wellarix.domain.exceptions

/**
 * userMessage defaults to the cause's message, so it is null when no cause is given.
 */
open class WellarixException(
    cause: Throwable? = null,
    val userMessage: String? = cause?.message
) : RuntimeException(cause) {
    /** Without a cause the message is the text given (callers write WellarixException(message = text)). */
    override val message: String? get() = super.message ?: userMessage
}
