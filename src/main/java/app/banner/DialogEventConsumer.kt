/*
 * Routes a dialog result to a screen-specific handler chosen by kind. Kind 0 goes to
 * LoyaltyPopUpConsumer and kind 1 to RecoveryDialogConsumer, while any other kind builds a
 * web-view dialog itself. The dialog is stored in the shared dialogRef so the caller's dismiss
 * action can close it later.
 */
package app.banner

import android.app.Dialog
import app.login.value
import app.callbacks.DismissDialogAction
import app.cart.WebViewDialog
import app.address.BasePresentationModel
import app.address.BaseBindingFragment
import app.shipment.DialogDismisser
import app.recovery.RecoveryDialogConsumer
import ui.main.MainScreenActionHandler
import ui.main.MainScreenController
import ui.main.CartPromoPresentationModel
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
    override fun accept(t: Any?) {
        // A value that is not a DialogResult throws here.
        val result = t as DialogResult
        when (kind) {
            0 -> {
                // The home screen's loyalty pop-up.
                LoyaltyPopUpConsumer(source, dialogRef, callback, host, viewModel, kind).accept(result)
            }
            1 -> {
                // The recovery screen's dialog (pair of title and message resources).
                RecoveryDialogConsumer(source, dialogRef, callback, host, viewModel, kind).accept(result)
            }
            else -> {
                // The loaded value must be a (url, title) pair, host a MainScreenController with
                // an activity, and viewModel a CartPromoPresentationModel, or the casts and !!
                // throw. Results other than ResultsLoaded and CancelResult are ignored.
                if (result is ResultsLoaded<*>) {
                    val p1 = result.value as Pair<String, String>
                    val url = p1.first
                    val title = p1.second
                    val activity2 = (host as MainScreenController).activity!!
                    val data = composeWebContent(url, title)
                    val pm2 = viewModel as CartPromoPresentationModel
                    val d1 = MainScreenActionHandler(pm2, 0)
                    // Closing the web view pushes Unit into the view model's closeRelay.
                    val j = { pm2.closeRelay.asConsumer().accept(Unit) }
                    val dialog = WebViewDialog(activity2, data, d1, false, j)
                    // The dialog is stored before it is shown, so a dismiss action that reads
                    // dialogRef can reach it.
                    dialogRef.element = dialog
                    // However the dialog is closed, source.dismiss() is called.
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
