package app.state

import io.reactivex.functions.Consumer
import me.dmdev.rxpm.PresentationModel
import me.dmdev.rxpm.State
import me.dmdev.rxpm.bindTo as pmBindTo
import me.dmdev.rxpm.state as pmState

/** A state of [pm] that starts with [initialValue] (none when null). */
fun <T> state(pm: PresentationModel, initialValue: T?): State<T> = pm.pmState(initialValue)

/** Delivers [state] to [consumer] on the main thread until the view unbinds. */
fun <T> bindTo(state: State<T>, consumer: (T) -> Unit) = state pmBindTo consumer

/** Hands each list of [state] to [adapter] until the view unbinds. */
fun <T> bindToAdapter(state: State<List<T>>, adapter: Consumer<in List<T>>) = state pmBindTo adapter
