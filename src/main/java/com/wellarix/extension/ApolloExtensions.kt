package com.wellarix.extension

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.ApolloCall.Callback as ApolloCallback
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.internal.RealApolloCall as ApolloMutationCall
import io.reactivex.SingleEmitter as Emitter
import io.reactivex.Single
import kotlin.reflect.full.memberProperties

private fun <T> apolloCallBack(emitter: Emitter<ApolloValue<T>>): ApolloCallback<Any> {

    return object : ApolloCallback<Any>() {

        override fun onFailure(e: ApolloException) =
            emitter.onError(e)

        @Suppress("UNCHECKED_CAST")
        override fun onResponse(response: Response<Any>) {
            val list = arrayListOf<String>()
            // When data is present, the error names decide between success and failure.
            response.data?.let { returnObject ->
                val errors = response.errors
                errors?.forEach {
                    list.add(it.message)
                }
                // An "Internal server error" as first error still delivers the data
                if (list.isEmpty() || list[0] == "Internal server error")
                    emitter.onSuccess(ApolloValue(returnObject as T, list))
                else {
                    emitter.onError(ApolloErrorException(list))
                }
            } ?: run {
                val errorText = response.errors?.joinToString("\n") { it.message }
                emitter.onError(ApolloNullException(errorText))
            }
        }
    }
}

/**
 * Returns null when no member property has this name.
 */
@Suppress("UNCHECKED_CAST")
fun <R> Any.property(name: String): R? {
    return javaClass.kotlin.memberProperties.find { it.name == name }?.get(this) as? R
}

/**
 * Wraps the call in a [Single] that emits the response data with its error messages
 * @param T type of expected object
 * @return [Single] containing expected object
 */
fun <T> ApolloCall<T>.rx(): Single<ApolloValue<T>> {
    return Single.create { subscribeWithEmitter(it) }
}

/**
 * Only ApolloMutationCall instances can be enqueued here, and any other call type fails the cast.
 */
private fun <T> ApolloCall<T>.subscribeWithEmitter(emitter: Emitter<ApolloValue<T>>) {
    val callback = com.wellarix.extension.apolloCallBack<T>(emitter)
    @Suppress("UNCHECKED_CAST")
    (this as ApolloMutationCall<Any>).enqueue(callback)
    // A subscriber that disposes before the answer cancels the call, so no late answer reaches the emitter.
    emitter.setCancellable { cancel() }
}

/**
 * The data of a response together with the names of the errors that came with it.
 */
data class ApolloValue<T>(val value: T, val errors: List<String>)
