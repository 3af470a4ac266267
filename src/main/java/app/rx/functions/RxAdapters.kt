package app.rx.functions

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// The R8-merged Function / Consumer wrappers of the product wishlist presenter: each instance runs
// its own function; the kind only told the merged wrappers apart.

class FunctionOf<T : Any, R>(private val function: (T) -> R, private val kind: Int) : Function<T, R> {
    override fun apply(t: T): R = function(t)
}

class ConsumerOf<T>(private val function: (T) -> Any?, private val kind: Int) : Consumer<T> {
    override fun accept(t: T) {
        function(t)
    }
}
