/*
 * Subscribes to a Single, ignores its success value and sends its error to a caller-supplied
 * function.
 */
package ai

import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions

object SubscribeHelper {
    @JvmField
    val IGNORE_ERROR_FUNCTION = IgnoreFunction.IGNORE_ERROR_FUNCTION

    @JvmStatic
    fun subscribeWithCallbacks(single: Single<Any>, function: Function1<*, *>): Disposable {
        val onSuccess: Consumer<in Any> = Functions.emptyConsumer<Any>()
        // Passing the shared IGNORE_ERROR_FUNCTION selects RxJava's ON_ERROR_MISSING, so the error
        // goes to the global RxJavaPlugins handler instead of being dropped.
        val onError: Consumer<in Throwable> =
            if (function === IGNORE_ERROR_FUNCTION) Functions.ON_ERROR_MISSING
            else DelegatingConsumer(function, 0)
        return single.subscribe(onSuccess, onError)
    }
}
