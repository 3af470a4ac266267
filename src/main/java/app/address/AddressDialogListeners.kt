package app.address

import android.content.DialogInterface
import me.dmdev.rxpm.widget.DialogControl

/** OK of the address form's error dialog: answers the control. */
class AddressOkListener(private val control: DialogControl<*, *>) : DialogInterface.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(dialog: DialogInterface?, which: Int) {
        (control as DialogControl<*, Any?>).sendResult(Unit)
    }
}

/** Cancelling the address form's error dialog dismisses the control. */
class AddressCancelListener(private val control: DialogControl<*, *>) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        control.dismiss()
    }
}
