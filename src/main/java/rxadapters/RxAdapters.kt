package rxadapters

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/** An Rx function and predicate over a Kotlin function; [kind] tells the call sites apart. */
@Suppress("UNCHECKED_CAST")
class RxFunctionAdapter<T : Any, R : Any>(private val function: (Nothing) -> Any?, private val kind: Int) : Function<T, R>, Predicate<T> {
    override fun apply(t: T): R = (function as (Any?) -> Any?)(t) as R

    override fun test(t: T): Boolean = (function as (Any?) -> Any?)(t) as Boolean
}

/** An Rx consumer over a Kotlin function; [kind] tells the call sites apart. */
@Suppress("UNCHECKED_CAST")
class RxConsumerAdapter<T : Any>(private val function: (Nothing) -> Any?, private val kind: Int) : Consumer<T> {
    override fun accept(t: T) {
        (function as (Any?) -> Any?)(t)
    }
}
