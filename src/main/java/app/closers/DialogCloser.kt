package app.closers

import android.app.Dialog
import kotlin.jvm.internal.Ref

/** Closes the dialog held in [dialogRef] without firing its dismiss listener, and empties the ref. */
class DialogCloser<T>(private val dialogRef: Ref.ObjectRef<T?>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val dialog = dialogRef.element as Dialog?
        dialog?.setOnDismissListener(null)
        dialog?.dismiss()
        dialogRef.element = null
    }
}
