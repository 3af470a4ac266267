package app.login

import android.app.Dialog
import app.account.AccountDialog
import androidx.fragment.app.Fragment
import com.bluelinelabs.conductor.Controller
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref
import me.dmdev.rxpm.widget.DialogControl

/**
 * Shows the "remember me" explanation of the log-in screens while [control] is displayed and closes
 * it on Absent; dismissing the dialog dismisses the control. [host] is the screen (a controller or
 * a fragment); [kind] 0: the log-in sheet, 1: the log-in screen of checkout.
 */
class DialogDisplayConsumer(
    private val control: AccountDialog<*, *>,
    private val dialogRef: Ref.ObjectRef<Dialog?>,
    private val close: () -> Unit,
    private val host: Any,
    private val kind: Int,
) : Consumer<DialogControl.Display> {
    override fun accept(display: DialogControl.Display) {
        close()
        if (display !is DialogControl.Display.Displayed<*>) return
        val activity = (host as? Controller)?.activity ?: (host as? Fragment)?.activity ?: return
        val dialog = RememberMeInfoDialog(activity)
        dialog.setOnDismissListener { control.dismiss() }
        dialogRef.element = dialog
        dialog.show()
    }
}
