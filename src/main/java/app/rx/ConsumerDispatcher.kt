package app.rx

import io.reactivex.functions.Consumer

/** An Rx consumer that hands each value to [block] ([kind] names the call site). */
class ConsumerDispatcher<T>(private val block: (T) -> Any?, private val kind: Int) : Consumer<T> {
    override fun accept(value: T) {
        block(value)
    }
}
