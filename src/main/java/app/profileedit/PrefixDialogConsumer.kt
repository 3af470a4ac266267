package app.profileedit

import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import app.account.AccountDialog
import app.config.StringResources2
import com.wellarix.domain.customer.interactors.PhonePrefixesInteractor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref
import me.dmdev.rxpm.widget.DialogControl

/**
 * Shows the phone prefixes of the store while the prefix dialog of the profile is displayed; the
 * prefix picked answers the dialog. [kind] tells the call sites apart.
 */
class PrefixDialogConsumer(
    private val control: AccountDialog<Unit, String>,
    private val dialogRef: Ref.ObjectRef<Dialog?>,
    private val close: () -> Unit,
    private val host: ProfileEditFragment,
    private val kind: Int,
) : Consumer<DialogControl.Display> {
    override fun accept(display: DialogControl.Display) {
        close()
        if (display !is DialogControl.Display.Displayed<*>) return
        host.koin.get<PhonePrefixesInteractor>().execute()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ prefixes ->
                // a later tap's display (or a close) came while the prefixes were asked: this one shows nothing
                if (control.displayed.valueOrNull !== display) return@subscribe
                val activity = host.activity
                if (activity == null) {
                    control.dismiss()
                    return@subscribe
                }
                val values = prefixes.values.toList()
                val shown = AlertDialog.Builder(activity)
                    .setTitle(StringResources2.choose_phone_code)
                    .setItems(values.toTypedArray()) { _, which -> control.sendResult(values[which]) }
                    .setOnDismissListener { control.dismiss() }
                    .create()
                dialogRef.element = shown
                shown.show()
            }, { control.dismiss() })
    }
}
