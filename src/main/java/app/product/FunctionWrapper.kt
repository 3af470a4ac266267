package app.product

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import kotlin.jvm.internal.Lambda

// Adapts a one-argument lambda to RxJava; id tells which wrapped lambda this instance holds
class FunctionWrapper(val lambda: Lambda<*>, val id: Int) : Function<Any, Any>, Predicate<Any> {

    /**
     * Unchecked casts: the lambda must take one argument, and test needs it to return Boolean.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any = (lambda as (Any) -> Any).invoke(t)

    @Suppress("UNCHECKED_CAST")
    override fun test(t: Any): Boolean = (lambda as (Any) -> Boolean).invoke(t)
}
