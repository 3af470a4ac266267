package app.controls

import android.widget.CompoundButton
import me.dmdev.rxpm.bindTo
import me.dmdev.rxpm.widget.CheckControl

/**
 * Shows the control's checked state on [button] while the view is bound, and sends the user's
 * changes to the control. Call it while binding the presentation model.
 */
fun CheckControl.bindCheckedChanges(button: CompoundButton) {
    checked bindTo { isChecked: Boolean -> if (button.isChecked != isChecked) button.isChecked = isChecked }
    button.setOnCheckedChangeListener { _, isChecked -> checkedChanges.consumer.accept(isChecked) }
}
