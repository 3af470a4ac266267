package app.recovery

import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import app.address.BaseBindingFragment
import app.address.BasePresentationModel
import app.config.StringResources2
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref
import me.dmdev.rxpm.widget.DialogControl

/**
 * Shows the dialog of the password recovery while [source] is displayed: its data pairs a title
 * string resource (-1 for none) with the message resource; OK answers the dialog. Absent runs
 * [callback] (the dismisser of [dialogRef]). [kind] tells the call sites apart.
 */
class RecoveryDialogConsumer(
    val source: DialogControl<*, *>,
    val dialogRef: Ref.ObjectRef<Dialog?>,
    val callback: Function0<*>,
    val host: BaseBindingFragment<*, *>,
    val viewModel: BasePresentationModel,
    val kind: Int,
) : Consumer<DialogControl.Display> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(result: DialogControl.Display) {
        if (result is DialogControl.Display.Displayed<*>) {
            val pair = result.data as Pair<Int, Int>
            // activity!! throws if the fragment is detached when the result arrives.
            val context = host.activity!!
            val builder = AlertDialog.Builder(context)
            builder.setCancelable(false)
            builder.setMessage(context.getText(pair.second))
            val pm = viewModel as RecoveryPasswordPresenter
            builder.setPositiveButton(context.getString(StringResources2.common_ok)) { _, _ -> pm.dialog.sendResult(Unit) }
            // -1 means the dialog is built without a title.
            if (pair.first != -1) {
                builder.setTitle(pair.first)
            }
            val dialog = builder.create()
            dialogRef.element = dialog
            dialog.setOnDismissListener { source.dismiss() }
            dialogRef.element?.show()
        } else if (result == DialogControl.Display.Absent) {
            callback.invoke()
        }
    }
}
