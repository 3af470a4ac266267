/*
 * Dismisses the dialog the shared reference holds when invoked, if any.
 */
package app.config

import android.app.Dialog
import kotlin.jvm.internal.Ref

class DismissDialogAction(private val dialogRef: Ref.ObjectRef<Dialog?>) : Function0<Unit> {
    override fun invoke() {
        dialogRef.element?.dismiss()
    }
}
