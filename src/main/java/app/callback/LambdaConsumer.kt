/*
 * Adapts a one-argument function to an Rx Consumer, with kind deciding how each value is handled.
 * Every kind from 0 through 27 invokes target with the value and discards the result. Kind 28
 * expects Unit and any other kind expects a Throwable, and neither uses target; a value of another
 * type throws ClassCastException.
 */
package app.callback

import io.reactivex.functions.Consumer

@Suppress("UNCHECKED_CAST")
class LambdaConsumer(val target: Any?, val kind: Int) : Consumer<Any?> {

    override fun accept(value: Any?) {
        val adapter = this.target
        when (kind) {
            0 -> (adapter as (Any?) -> Any?).invoke(value)
            6 -> (adapter as (Any?) -> Any?).invoke(value)
            7 -> (adapter as (Any?) -> Any?).invoke(value)
            8 -> (adapter as (Any?) -> Any?).invoke(value)
            9, 10, 12 -> (adapter as (Any?) -> Any?).invoke(value)
            13, 20 -> (adapter as (Any?) -> Any?).invoke(value)
            11 -> (adapter as (Any?) -> Any?).invoke(value)
            14 -> (adapter as (Any?) -> Any?).invoke(value)
            1, 2, 3, 4, 5 -> (adapter as (Any?) -> Any?).invoke(value)
            15 -> (adapter as (Any?) -> Any?).invoke(value)
            16 -> (adapter as (Any?) -> Any?).invoke(value)
            17, 18, 19 -> (adapter as (Any?) -> Any?).invoke(value)
            21, 23, 24, 25, 26 -> (adapter as (Any?) -> Any?).invoke(value)
            22 -> (adapter as (Any?) -> Any?).invoke(value)
            27 -> (adapter as (Any?) -> Any?).invoke(value)
            // Kind 28 leaves target untouched and only checks that the value is Unit.
            28 -> {
                // The emitted value is not used
                value as Unit
                return
            }
            else -> {
                // The error is not used
                value as Throwable
            }
        }
    }
}
