/*
 * Exception that keeps every error message and uses the first one as both its user message and its
 * message.
 */
package com.wellarix.extension

import com.wellarix.domain.exceptions.WellarixException

class ApolloErrorException(val errors: List<String>) : WellarixException(userMessage = errors.firstOrNull()) {
    override val message: String? get() = userMessage
}
