package bindings

import io.reactivex.Observable
import io.reactivex.functions.Consumer
import me.dmdev.rxpm.State

/** Sets the state's value. */
fun <T> State<T>.accept(value: T) = consumer.accept(value)

/** The consumer that sets the state's value. */
fun <T> State<T>.consumer(): Consumer<T> = consumer

/** The state's values, the current one first. */
fun <T> State<T>.asObservable(): Observable<T> = observable
