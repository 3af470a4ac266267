package app.controls

import android.widget.CompoundButton
import me.dmdev.rxpm.bindTo
import me.dmdev.rxpm.widget.CheckControl

/**
 * Shows the control's checked state on [button] while the view is bound, and sends the user's
 * changes to the control. Call it while binding the presentation model.
 */
fun CheckControl.bindCheckedChanges(button: CompoundButton) {
    // The model's own values are not sent back as changes (as rxpm's CheckControl binding breaks that loop).
    var setting = false
    checked bindTo { isChecked: Boolean -> if (button.isChecked != isChecked) { setting = true; button.isChecked = isChecked; setting = false } }
    button.setOnCheckedChangeListener { _, isChecked -> if (!setting) checkedChanges.consumer.accept(isChecked) }
}
