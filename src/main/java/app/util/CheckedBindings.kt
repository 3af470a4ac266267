package app.util

import android.widget.CompoundButton
import me.dmdev.rxpm.bindTo
import me.dmdev.rxpm.widget.CheckControl

/** Shows the control's checked state on the button and sends the user's changes back to it. */
fun bindChecked(control: CheckControl, button: CompoundButton) {
    control.checked bindTo { if (button.isChecked != it) button.isChecked = it }
    button.setOnCheckedChangeListener { _, isChecked -> control.checkedChanges.consumer.accept(isChecked) }
}
