package app.util

import android.widget.CompoundButton
import app.controls.bindCheckedChanges
import me.dmdev.rxpm.widget.CheckControl

/** Shows the control's checked state on the button and sends the user's changes back to it. */
fun bindChecked(control: CheckControl, button: CompoundButton) = control.bindCheckedChanges(button)
