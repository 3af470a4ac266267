package app.belrinor.ui

import io.reactivex.functions.Consumer

/**
 * Rx consumer that hands each value to a function; the kind only tells the call sites apart.
 */
class DispatchConsumer(private val function: Any, private val kind: Int) : Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        (function as (Any?) -> Any?).invoke(value)
    }
}
