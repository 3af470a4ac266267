/*
 * Closes whatever dialog the shared reference holds and empties the reference, so a later call
 * finds nothing to close.
 */
package app.callbacks

import android.app.Dialog
import kotlin.jvm.internal.Ref

class DismissDialogAction(
    private val dialogRef: Ref.ObjectRef<Dialog?>,
    private val kind: Int
) : Function0<Unit> {

    override fun invoke() {
        // The listener is unhooked first so the dismiss below does not run it.
        dialogRef.element?.setOnDismissListener(null)
        dialogRef.element?.dismiss()
        dialogRef.element = null
    }
}
