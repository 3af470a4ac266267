package app.shipment

import android.content.DialogInterface
import app.login.DialogObserver
import me.dmdev.rxpm.widget.DialogControl

/**
 * Dismiss listener of the dialogs that DialogObserver shows: a dialog closed by the user (back,
 * outside touch or a button) dismisses its dialog control, so the control does not keep showing
 * it. The kind only tells the dialogs apart.
 */
class SkipDismissListener(private val observer: DialogObserver, private val kind: Int) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        (observer.callback as DialogControl<*, *>).dismiss()
    }
}
