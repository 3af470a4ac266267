package presentation

import me.dmdev.rxpm.PresentationModel
import me.dmdev.rxpm.State
import me.dmdev.rxpm.state

/** A state of [pm] starting with [initialValue] (none when null); [mask] is not used. */
fun <T> stateField(pm: PresentationModel, initialValue: T?, mask: Int): State<T> = pm.state(initialValue)
