package app.widget

import android.widget.CompoundButton
import app.binder.ButtonBinder.Toggle
import me.dmdev.rxpm.bindTo

/**
 * The view side of a two-state button: binds a CompoundButton to a [Toggle].
 */
object ButtonBinder {

    /** The user's changes of [button] go to the toggle; the screen shows the state itself. */
    fun loader(toggle: Toggle, button: CompoundButton) {
        button.setOnCheckedChangeListener { _, checked -> toggle.changes.consumer.accept(checked) }
    }

    /** Shows the toggle's state on [button] and takes the user's changes back into it. */
    fun bindChecked(toggle: Toggle, button: CompoundButton) = bind(toggle, button)

    fun bind(toggle: Toggle, button: CompoundButton) {
        toggle.state bindTo { checked: Boolean -> if (button.isChecked != checked) button.isChecked = checked }
        loader(toggle, button)
    }
}
