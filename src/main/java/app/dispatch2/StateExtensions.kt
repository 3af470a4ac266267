package app.dispatch2

import io.reactivex.functions.Consumer
import me.dmdev.rxpm.State
import me.dmdev.rxpm.bindTo

/** Delivers each value of this state to [consumer] while the view is bound. */
fun <T> State<T>.observe(consumer: (T) -> Unit) = this bindTo consumer

/** Delivers each value of this state to [consumer] while the view is bound. */
fun <T> State<T>.bindConsumer(consumer: Consumer<in T>) = this bindTo consumer


/** Delivers each non-null value of this state to [consumer] while the view is bound. */
@JvmName("observeNonNull")
fun <T : Any> State<T?>.observe(consumer: (T) -> Unit) = this bindTo { value: T? -> if (value != null) consumer(value) }
