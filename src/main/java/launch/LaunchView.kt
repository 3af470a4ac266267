package launch

import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref
import app.login.DialogObserver
import app.shipment.DialogDismisser
import com.jakewharton.rxbinding3.view.visibility
import me.dmdev.rxpm.bindTo
import me.dmdev.rxpm.widget.bindTo
import app.binding.ScreenLaunchBinding
import app.address.BaseBindingFragment

class LaunchView: BaseBindingFragment<LaunchPresentationModel, ScreenLaunchBinding>(
   ScreenLaunchInflater
) {

    override fun onBindPresentationModel(view: View, pm: LaunchPresentationModel) {
        pm.loadingState bindTo binding.progressBar.visibility(View.INVISIBLE)
        pm.navigationEvents bindTo Consumer {
            // Opens the store listing for this app's own package name; with no store app, its web page.
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity!!.packageName)))
            } catch (e: ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity!!.packageName)))
            }
        }
        // The update dialogs are DialogObserver's cases 2 (optional: update sends UPDATE, later and
        // cancel dismiss) and 3 (forced, not cancelable: update is its only button).
        val canUpdateDialog = Ref.ObjectRef<Dialog?>()
        val mustUpdateDialog = Ref.ObjectRef<Dialog?>()
        with(pm) {
            optionalUpdateAction.displayed.observable.observeOn(AndroidSchedulers.mainThread()).doFinally { DialogDismisser(canUpdateDialog, 4)() }
                .subscribe(DialogObserver(optionalUpdateAction, canUpdateDialog, DialogDismisser(canUpdateDialog, 4), this@LaunchView, 2)).untilUnbind()
            forceUpdateAction.displayed.observable.observeOn(AndroidSchedulers.mainThread()).doFinally { DialogDismisser(mustUpdateDialog, 5)() }
                .subscribe(DialogObserver(forceUpdateAction, mustUpdateDialog, DialogDismisser(mustUpdateDialog, 5), this@LaunchView, 3)).untilUnbind()
        }
        // A failed launch shows its message; OK tries the launch again.
        pm.errorDialog bindTo { message, dialogControl ->
            AlertDialog.Builder(activity!!)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok) { _, _ -> dialogControl.sendResult(true) }
                .create()
        }
    }

    /**
     * The presentation model is resolved from Koin.
     */
    override fun providePresentationModel(): LaunchPresentationModel = getKoin().get()
}
