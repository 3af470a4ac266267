package app.banner

import android.app.Dialog
import app.login.value
import app.callbacks.DismissDialogAction
import app.dispatch.DispatchLambda
import app.cart.WebViewDialog
import app.address.BasePresentationModel
import app.address.BaseBindingFragment
import app.shipment.DialogDismisser
import app.config.StringResources2
import app.recovery.RecoveryPasswordFragment
import app.recovery.RecoveryPasswordPresenter
import app.recovery.dialog
import ui.main.MainScreenActionHandler
import ui.main.MainScreenController
import ui.main.CartPromoPresentationModel
import androidx.appcompat.app.AlertDialog
import app.dialog.BooleanState
import app.dialog.CancelResult
import app.dialog.DialogResult
import app.dialog.ResultsLoaded
import com.wellarix.domain.banners.LoyaltyPopUp
import com.wellarix.extension.composeWebContent
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Shows or dismisses the dialog of one screen; [kind] selects which dialog is built.
 */
class DialogEventConsumer(
    val source: BooleanState,
    val dialogRef: Ref.ObjectRef<Dialog?>,
    val callback: Function0<*>,
    val host: BaseBindingFragment<*, *>,
    val viewModel: BasePresentationModel,
    val kind: Int,
) : Consumer<Any> {
    /**
     * Each emission is one DialogResult. ResultsLoaded builds and shows the dialog picked by kind,
     * CancelResult runs callback, and any other result does nothing. A value that is not a
     * DialogResult throws ClassCastException.
     */
    override fun accept(t: Any?) {
        val result = t as DialogResult
        when (kind) {
            0 -> {
                if (result is ResultsLoaded<*>) {
                    val pm = result.value as LoyaltyPopUp
                    // activity!! throws if the fragment is detached when the result arrives.
                    val activity = (host as HomeBannersFragment).activity!!
                    val pm2 = viewModel as HomeViewModel
                    val d = DispatchLambda(pm2, 13)
                    val d2 = LoyaltyPopUpDialog(activity, pm, d)
                    // The dialog goes into the shared ref before it is shown, because the dismiss
                    // action built on the same ref can only close what the ref holds.
                    dialogRef.element = d2
                    d2.setOnDismissListener { source.dismiss() }
                    // This shows the dialog through the ref, the same slot that dismissal reads.
                    val f2 = dialogRef.element
                    if (f2 != null) {
                        f2.show()
                    }
                } else if (result == CancelResult) {
                    (callback as DismissDialogAction).invoke()
                }
            }
            1 -> {
                if (result is ResultsLoaded<*>) {
                    // pair.first is a title string resource, or -1 for no title. pair.second is
                    // the message text resource.
                    val pair = result.value as Pair<Int, Int>
                    val frag = host as RecoveryPasswordFragment
                    val context = frag.activity!!
                    val builder2 = AlertDialog.Builder(context)
                    builder2.setCancelable(false)
                    val text = context.getText(pair.second)
                    builder2.setMessage(text)
                    val context1 = frag.activity!!
                    val label = context1.getString(StringResources2.common_ok)
                    val pm = viewModel as RecoveryPasswordPresenter
                    builder2.setPositiveButton(label) { _, _ -> pm.dialog.sendResult(Unit) }
                    // -1 means the dialog is built without a title.
                    if (pair.first != -1) {
                        builder2.setTitle(pair.first)
                    }
                    val a = builder2.create()
                    dialogRef.element = a
                    a.setOnDismissListener { source.dismiss() }
                    val f2 = dialogRef.element
                    if (f2 != null) {
                        f2.show()
                    }
                } else if (result == CancelResult) {
                    (callback as DialogDismisser).invoke()
                }
            }
            else -> {
                if (result is ResultsLoaded<*>) {
                    // first is the URL and second is the title, both passed to composeWebContent.
                    val p1 = result.value as Pair<String, String>
                    val url = p1.first
                    val title = p1.second
                    val activity2 = (host as MainScreenController).activity!!
                    val data = composeWebContent(url, title)
                    val pm2 = viewModel as CartPromoPresentationModel
                    val d1 = MainScreenActionHandler(pm2, 0)
                    val j = { pm2.closeRelay.asConsumer().accept(Unit) }
                    val dialog = WebViewDialog(activity2, data, d1, false, j)
                    dialogRef.element = dialog
                    dialog.setOnDismissListener { source.dismiss() }
                    val f2 = dialogRef.element
                    if (f2 != null) {
                        f2.show()
                    }
                } else if (result == CancelResult) {
                    (callback as DialogDismisser).invoke()
                }
            }
        }
    }
}
