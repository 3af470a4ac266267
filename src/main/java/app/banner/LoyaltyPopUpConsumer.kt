/*
 * Casts its host, model and callback to the home banners fragment, the home model and
 * DismissDialogAction, so it works only with those and throws ClassCastException with anything
 * else.
 */
package app.banner

import android.app.Dialog
import app.address.BaseBindingFragment
import app.address.BasePresentationModel
import app.callbacks.DismissDialogAction
import app.dialog.BooleanState
import app.dialog.CancelResult
import app.dialog.DialogResult
import app.dialog.ResultsLoaded
import app.login.value
import com.wellarix.domain.banners.LoyaltyPopUp
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

/**
 * DialogEventConsumer's kind 0: the home screen's loyalty pop-up (HomeViewModel.popUpState).
 * ResultsLoaded shows a LoyaltyPopUpDialog whose button goes to loyaltyPopUpClicks; CancelResult
 * runs callback.
 */
class LoyaltyPopUpConsumer(
    val source: BooleanState,
    val dialogRef: Ref.ObjectRef<Dialog?>,
    val callback: Function0<*>,
    val host: BaseBindingFragment<*, *>,
    val viewModel: BasePresentationModel,
    val kind: Int = 0,
) : Consumer<Any> {
    override fun accept(t: Any?) {
        // A value that is not a DialogResult throws here; results other than ResultsLoaded and
        // CancelResult are ignored.
        val result = t as DialogResult
        if (result is ResultsLoaded<*>) {
            val pm = result.value as LoyaltyPopUp
            // The non-null assertion throws if the fragment has no activity when the result
            // arrives.
            val activity = (host as HomeBannersFragment).activity!!
            val pm2 = viewModel as HomeViewModel
            val d = { pm2.loyaltyPopUpClicks.consumer.accept(Unit) }
            val d2 = LoyaltyPopUpDialog(activity, pm, d)
            // Stored before show, so holders of the shared reference can reach this dialog.
            dialogRef.element = d2
            // Dismissing the dialog also dismisses the boolean state, so the model learns that the
            // pop-up has closed.
            d2.setOnDismissListener { source.dismiss() }
            dialogRef.element?.show()
        } else if (result == CancelResult) {
            (callback as DismissDialogAction).invoke()
        }
    }
}
