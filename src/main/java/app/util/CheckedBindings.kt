package app.util

import android.widget.CompoundButton
import me.dmdev.rxpm.bindTo
import me.dmdev.rxpm.widget.CheckControl

/** Shows the control's checked state on the button and sends the user's changes back to it. */
fun bindChecked(control: CheckControl, button: CompoundButton) {
    // The control's own values are not sent back as changes (as rxpm's CheckControl binding breaks that loop).
    var setting = false
    control.checked bindTo { if (button.isChecked != it) { setting = true; button.isChecked = it; setting = false } }
    button.setOnCheckedChangeListener { _, isChecked -> if (!setting) control.checkedChanges.consumer.accept(isChecked) }
}
