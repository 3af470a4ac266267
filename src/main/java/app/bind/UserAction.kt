package app.bind

import me.dmdev.rxpm.Action
import me.dmdev.rxpm.State
import me.dmdev.rxpm.bindTo

/** A tap of the user that the presentation model takes (rxpm action). */
typealias UserAction = Action<Unit>

/** Hands each value of the state to [consumer] on the main thread until the view unbinds. */
fun <T> State<T>.observe(consumer: (T) -> Unit) = this bindTo consumer
