package app.binder

import me.dmdev.rxpm.Action
import me.dmdev.rxpm.PresentationModel
import me.dmdev.rxpm.State
import me.dmdev.rxpm.action
import me.dmdev.rxpm.state

/**
 * The presentation-model side of a two-state button (switch, check box): its checked [Toggle.state]
 * and the user's changes.
 */
object ButtonBinder {

    /** A checked state and the action that takes the user's changes into it. */
    class Toggle(pm: PresentationModel, initialChecked: Boolean) {
        val state: State<Boolean> = pm.state(initialChecked)

        val changes: Action<Boolean> = pm.action {
            filter { it != state.valueOrNull }.doOnNext { state.consumer.accept(it) }
        }
    }

    fun booleanState(pm: PresentationModel, initialChecked: Boolean): Toggle = Toggle(pm, initialChecked)

    fun checkState(pm: PresentationModel, initialChecked: Boolean): Toggle = Toggle(pm, initialChecked)
}
