package app.dialogs

import android.app.AlertDialog
import app.account.AccountDialog
import app.config.StringResources2
import com.bluelinelabs.conductor.Controller
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref
import me.dmdev.rxpm.widget.DialogControl

/**
 * Shows the account screen's dialog for each Displayed value of [dialog] and closes it on
 * Absent. [kind] 6: the customer was logged out (OK); 7: log out? (yes / no, the answer is the
 * result).
 */
class DialogShower(
    private val dialog: AccountDialog<*, *>,
    private val dialogRef: Ref.ObjectRef<Any?>,
    private val close: () -> Unit,
    private val host: Controller,
    private val kind: Int,
) : Consumer<DialogControl.Display> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(display: DialogControl.Display) {
        close()
        if (display !is DialogControl.Display.Displayed<*>) return
        val activity = host.activity ?: return
        val builder = AlertDialog.Builder(activity)
        when (kind) {
            6 -> builder.setMessage(StringResources2.logout_message)
                .setPositiveButton(StringResources2.common_ok) { _, _ -> (dialog as AccountDialog<Any?, Unit>).sendResult(Unit) }
            else -> builder.setMessage(StringResources2.logout_message)
                .setPositiveButton(StringResources2.common_yes) { _, _ -> (dialog as AccountDialog<Any?, Boolean>).sendResult(true) }
                .setNegativeButton(StringResources2.common_no) { _, _ -> (dialog as AccountDialog<Any?, Boolean>).sendResult(false) }
        }
        val shown = builder.setOnDismissListener { dialog.dismiss() }.create()
        dialogRef.element = shown
        shown.show()
    }
}
