package app.dispatch2

import me.dmdev.rxpm.PresentationModel
import me.dmdev.rxpm.State
import me.dmdev.rxpm.state

/** A state of the presentation model, empty or holding [initialValue]. */
fun <T> PresentationModel.create(initialValue: T? = null): State<T> = state(initialValue)
