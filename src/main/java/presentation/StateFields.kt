package presentation

import me.dmdev.rxpm.PresentationModel
import me.dmdev.rxpm.State
import app.dispatch2.maskedState

/** A state of [pm] starting with [initialValue] (none when null); [mask] as app.dispatch2.maskedState reads it. */
fun <T> stateField(pm: PresentationModel, initialValue: T?, mask: Int): State<T> = pm.maskedState(initialValue, mask)
