package state

import io.reactivex.functions.Consumer
import me.dmdev.rxpm.State

/** The consumer that sets this state. */
fun <T> State<T>.sink(): Consumer<T> = consumer

/** Sets this state to [value]. */
fun <T> State<T>.update(value: T) = consumer.accept(value)

/** The current value; throws while the state has none. */
fun <T> State<T>.get(): T = value

/** The current value, or null while the state has none. */
fun <T> State<T>.getOrNull(): T? = valueOrNull
