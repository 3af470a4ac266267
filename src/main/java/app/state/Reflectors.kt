package app.state

import me.dmdev.rxpm.PresentationModel
import me.dmdev.rxpm.State
import me.dmdev.rxpm.bindTo
import me.dmdev.rxpm.state
import io.reactivex.functions.Consumer

/** A state of the presentation model that the screen reflects (rxpm state). */
fun <T> PresentationModel.reflector(initialValue: T? = null): State<T> = state(initialValue)

/** Hands each value of the state to [consumer] until the view unbinds. */
fun <T> State<T>.bind(consumer: (T) -> Unit) = this bindTo consumer

/** Hands each new list of the state to the adapter. */
fun <T> State<List<T>>.bindItems(adapter: Consumer<List<T>>) = this bindTo adapter
