package statefields

import me.dmdev.rxpm.PresentationModel
import me.dmdev.rxpm.State
import me.dmdev.rxpm.state

/**
 * A state of the presentation model. With [skipDistinct] every value is passed on, also one equal
 * to the last (messages shown again); otherwise equal values in a row are dropped.
 */
fun <T> PresentationModel.observableField(initialValue: T? = null, skipDistinct: Boolean = false): State<T> =
    if (skipDistinct) state(initialValue, diffStrategy = null) else state(initialValue)
