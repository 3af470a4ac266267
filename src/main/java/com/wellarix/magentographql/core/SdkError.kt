package com.wellarix.magentographql.core

/**
 * What went wrong with a request: GraphQL errors of the reply, or the HTTP failure.
 */
sealed class SdkError {
    abstract val message: String

    data class GqlError(override val message: String) : SdkError()
    data class RedirectError(override val message: String, val code: Int) : SdkError()
    data class ClientRequestError(override val message: String, val code: Int) : SdkError()
    data class ServerResponseError(override val message: String, val code: Int) : SdkError()
    data class Unknown(override val message: String) : SdkError()
}
