package app.work

import io.reactivex.functions.Function

/**
 * Adapts a Kotlin function to an RxJava Function ([kind] tells the call sites apart; the function
 * is applied the same way).
 */
class FunctionAdapter<T : Any, R : Any>(private val function: (T) -> R, private val kind: Int = 0) : Function<T, R> {
    override fun apply(t: T): R = function(t)
}
