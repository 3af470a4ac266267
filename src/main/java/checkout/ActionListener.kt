package checkout

import launch.UpdateDialogResult
import me.dmdev.rxpm.widget.DialogControl

/**
 * A button (or cancel) of a dialog that a dialog control shows: the code says which one, and so
 * what the control gets back. Update (11) answers UPDATE, the confirming buttons answer Unit or
 * true, logout's no (19) and the points dialog's cancel (24) answer false; later, cancel and
 * closing dismiss the control.
 */
class ActionListener(private val control: DialogControl<*, *>, private val code: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val result = control as DialogControl<*, Any?>
        when (code) {
            11 -> result.sendResult(UpdateDialogResult.UPDATE)
            14, 15, 20 -> result.sendResult(Unit)
            18, 23 -> result.sendResult(true)
            19, 24 -> result.sendResult(false)
            else -> control.dismiss()
        }
    }
}
