/*
 * Maps a dialog dismiss to an action chosen by kind, which also fixes the type that target is cast
 * to; a target of the wrong type throws ClassCastException on dismiss.
 */
package app.calendar.style

import android.content.DialogInterface
import app.boutiques.map.DialogResult
import app.cart.rx.Choice
import app.cart.rx.QuantityDialog
import app.dispatch2.TaggedHolder
import com.wellarix.MainActivity
import control.BooleanState

class DismissHandler(
    private val target: Any,
    private val kind: Int
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        // Kind 1 reports CANCEL on dismiss as well; kinds above 2 or below 0 emit Choice to the
        // QuantityDialog's state.
        when (kind) {
            0 -> ((target as TaggedHolder).consumer as DialogConfig).onDismiss?.invoke()
            1 -> (target as BooleanState).emit(DialogResult.CANCEL)
            2 -> (target as MainActivity).finish()
            else -> (target as QuantityDialog).state.emit(Choice)
        }
    }
}
