package app.cart

import io.reactivex.functions.Consumer

/**
 * Consumer that forwards each value to [target], handled as selected by [id].
 */
class CallbackConsumer(target: Any, id: Int) : Consumer<Any?> {

    val id: Int = id

    val target: Any = target

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        // Ids 4, 14 and 5 only cast the value, throwing ClassCastException on a mismatch; others
        // call target.
        when (id) {
            4, 14 -> value as Unit
            5 -> value as Throwable
            else -> (target as (Any?) -> Unit).invoke(value)
        }
    }
}
