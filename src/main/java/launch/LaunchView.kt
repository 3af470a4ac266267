package launch

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.View
import io.reactivex.functions.Consumer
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
            // Opens the store listing for this app's own package name.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity!!.packageName)))
        }
        // Optional update: OK sends UPDATE, and Cancel dismisses without a result.
        pm.optionalUpdateAction bindTo { _, dialogControl ->
            AlertDialog.Builder(activity!!)
                .setPositiveButton(android.R.string.ok) { _, _ -> dialogControl.sendResult(UpdateDialogResult.UPDATE) }
                .setNegativeButton(android.R.string.cancel) { _, _ -> dialogControl.dismiss() }
                .create()
        }
        // The forced-update dialog cannot be cancelled. OK is its only button, and it always sends
        // a result.
        pm.forceUpdateAction bindTo { _, dialogControl ->
            AlertDialog.Builder(activity!!)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok) { _, _ -> dialogControl.sendResult(Unit) }
                .create()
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
