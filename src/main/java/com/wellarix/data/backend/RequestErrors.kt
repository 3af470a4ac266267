package com.wellarix.data.backend

import com.squareup.moshi.Moshi
import com.wellarix.data.backend.dto.BackendErrorBodyDto
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.HttpException

/**
 * An HTTP error whose body carries the backend's message is turned into an error with that
 * message; any other error passes unchanged.
 */
fun <T> Single<T>.handleRequestError(moshi: Moshi): Single<T> =
    onErrorResumeNext { error: Throwable -> Single.error(error.toRequestError(moshi)) }

fun Completable.handleRequestError(moshi: Moshi): Completable =
    onErrorResumeNext { error: Throwable -> Completable.error(error.toRequestError(moshi)) }

private fun Throwable.toRequestError(moshi: Moshi): Throwable {
    if (this !is HttpException) return this
    val message = try {
        response()?.errorBody()?.string()?.let { body ->
            moshi.adapter(BackendErrorBodyDto::class.java).fromJson(body)?.message
        }
    } catch (e: Exception) {
        null
    }
    return if (message.isNullOrEmpty()) this else Throwable(message, this)
}
