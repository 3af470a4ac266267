package app.dispatch2

import me.dmdev.rxpm.PresentationModel
import me.dmdev.rxpm.State
import me.dmdev.rxpm.state

/** A state of the presentation model with its first value. */
fun <T> PresentationModel.stateOf(initialValue: T): State<T> = state(initialValue)
