package app.dispatch2

import me.dmdev.rxpm.PresentationModel
import me.dmdev.rxpm.State
import me.dmdev.rxpm.state

/** A state of the presentation model, holding [initialValue] (if any) from the start. */
fun <T> PresentationModel.createState(initialValue: T? = null): State<T> = state(initialValue)
