package app.functions

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Adapts a callback of the view models to an Rx mapper or filter ([kind] tells the call sites
 * apart; the callback is applied the same way). As a filter the callback must answer a Boolean.
 */
@Suppress("UNCHECKED_CAST")
class FunctionAdapter<T : Any, R : Any>(private val function: (Nothing) -> Any?, private val kind: Int) : Function<T, R>, Predicate<T> {
    override fun apply(t: T): R = (function as (Any?) -> Any?)(t) as R

    override fun test(t: T): Boolean = (function as (Any?) -> Any?)(t) as Boolean
}
