package com.wellarix.data.backend

import com.squareup.moshi.Moshi
import com.wellarix.data.backend.dto.BackendErrorBodyDto
import com.wellarix.domain.exceptions.WellarixException
import com.wellarix.extension.ApolloNullException
import io.reactivex.Completable
import io.reactivex.Single
import java.io.IOException
import retrofit2.HttpException

/**
 * An HTTP error whose body carries the backend's message is turned into an error with that
 * message. A failure the clients give without a type of the app (the GraphQL clients' error text,
 * an answer without data) becomes a WellarixException caused by an ApolloNullException with its
 * text, whose user message and error text the domain reads (whenGuestCartExpired,
 * whenAccessTokenError); the app's own errors and I/O errors pass.
 */
fun <T> Single<T>.handleRequestError(moshi: Moshi): Single<T> =
    onErrorResumeNext { error: Throwable -> Single.error(error.toRequestError(moshi)) }

fun Completable.handleRequestError(moshi: Moshi): Completable =
    onErrorResumeNext { error: Throwable -> Completable.error(error.toRequestError(moshi)) }

private fun Throwable.toRequestError(moshi: Moshi): Throwable {
    if (this !is HttpException) return if (this is IOException || (this is WellarixException && this !is ApolloNullException)) this
        else RequestException(this as? ApolloNullException ?: ApolloNullException(message))
    val message = try {
        response()?.errorBody()?.string()?.let { body ->
            moshi.adapter(BackendErrorBodyDto::class.java).fromJson(body)?.message
        }
    } catch (e: Exception) {
        null
    }
    return if (message.isNullOrEmpty()) this else Throwable(message, this)
}

/** A failed request: the failure's user message, or its own text, is the message shown. */
private class RequestException(cause: Throwable) : WellarixException(cause, (cause as? WellarixException)?.userMessage ?: cause.message) {
    override val message: String? get() = userMessage
}
