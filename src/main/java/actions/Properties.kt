package actions

import me.dmdev.rxpm.PresentationModel
import me.dmdev.rxpm.State
import me.dmdev.rxpm.state

/** A state of the presentation model without a start value. */
fun <T> PresentationModel.property(): State<T> = state()
