/*
 * Exception for a response that has no data. Its message is the optional joined error text.
 */
package com.wellarix.extension

import com.wellarix.domain.exceptions.WellarixException

class ApolloNullException(val errorText: String? = null) : WellarixException(userMessage = errorText) {
    override val message: String? get() = userMessage
}
