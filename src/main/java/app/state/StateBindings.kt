package app.state

import me.dmdev.rxpm.State
import me.dmdev.rxpm.bindTo

/**
 * Screen-side bindings of a presentation model's states (until the view unbinds).
 */
fun <T> State<T>.observeAction(consumer: (T) -> Unit) = this bindTo consumer

/** Hands each new list of the state to the adapter. */
fun <T> State<List<T>>.bindItems(adapter: (List<T>) -> Unit) = this bindTo adapter
