// Stand-in for the rxpm library (me.dmdev.rxpm 2.x, not served here): CheckControl, a checkable widget's state.
package me.dmdev.rxpm.widget

import me.dmdev.rxpm.Action
import me.dmdev.rxpm.PresentationModel
import me.dmdev.rxpm.State
import me.dmdev.rxpm.action
import me.dmdev.rxpm.state

/** The checked state of a checkable widget; the user's changes update [checked]. */
class CheckControl internal constructor(pm: PresentationModel, initialChecked: Boolean) {

    val checked: State<Boolean> = pm.state(initialChecked)

    val checkedChanges: Action<Boolean> = pm.action {
        filter { it != checked.value }.doOnNext { checked.relay.accept(it) }
    }
}

/** Creates a [CheckControl]. */
fun PresentationModel.checkControl(initialChecked: Boolean = false): CheckControl =
    CheckControl(this, initialChecked)
