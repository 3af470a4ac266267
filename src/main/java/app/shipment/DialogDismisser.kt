package app.shipment

import android.app.Dialog

import kotlin.jvm.internal.Ref

// Every variant dismisses the dialog the same way.
class DialogDismisser(val dialogRef: Ref.ObjectRef<Dialog?>, val variant: Int) : () -> Unit {
  override fun invoke() {
    // The listener is removed first so dismiss() does not fire it.
    dialogRef.element?.setOnDismissListener(null)
    dialogRef.element?.dismiss()
    dialogRef.element = null
  }
}
