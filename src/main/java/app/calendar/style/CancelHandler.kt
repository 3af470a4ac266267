/*
 * Maps a dialog cancel to an action picked by kind, which also fixes the type that target is cast
 * to; a target of the wrong type throws ClassCastException when the dialog is cancelled.
 */
package app.calendar.style

import android.content.DialogInterface
import app.boutiques.map.DialogResult
import app.dispatch2.TaggedHolder
import com.wellarix.MainActivity
import control.BooleanState
import dialogs.Cancellable2

class CancelHandler(
    private val target: Any,
    private val kind: Int
) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        // Any kind above 2, or a negative kind, falls through to finishing the activity.
        when (kind) {
            0 -> ((target as TaggedHolder).consumer as DialogConfig).onCancel?.invoke()
            1 -> (target as BooleanState).emit(DialogResult.CANCEL)
            2 -> (target as Cancellable2).cancel()
            else -> (target as MainActivity).finish()
        }
    }
}
