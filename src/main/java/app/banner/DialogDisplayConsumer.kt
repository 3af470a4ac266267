/*
 * Turns each display change of the country and language dialog control into an Android dialog, and
 * keeps that dialog in a reference it shares with the caller.
 */
package app.banner

import android.app.Dialog
import app.binding.ScreenSelectLanguageBinding
import com.wellarix.domain.customer.Country
import com.wellarix.domain.customer.Language
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref
import me.dmdev.rxpm.widget.DialogControl
import v6.disableSafeClickFor

/**
 * The home screen's country and language picker (HomeViewModel.dialogState; kind 0): the rows of
 * screen_select_language, each tagged "<country>_<language>"; a tapped row is the result.
 * Dismissing the dialog dismisses the control.
 */
class DialogDisplayConsumer(
    private val control: DialogControl<Unit, Pair<Country, Language>>,
    private val dialogRef: Ref.ObjectRef<Dialog?>,
    private val close: () -> Unit,
    private val host: HomeBannersFragment,
    private val kind: Int,
) : Consumer<DialogControl.Display> {
    override fun accept(display: DialogControl.Display) {
        // Runs close on every display value, before the check below, so it also runs once the
        // control is no longer displayed.
        close()
        if (display !is DialogControl.Display.Displayed<*>) return
        // If the fragment has no activity, nothing is built and nothing is shown.
        val activity = host.activity ?: return
        val binding = ScreenSelectLanguageBinding.inflate(activity.layoutInflater, null, false)
        val dialog = Dialog(activity)
        dialog.setContentView(binding.root)
        binding.linearLayout.disableSafeClickFor { row ->
            val tag = row.tag as? String
            // The tag is split at its first underscore: the part before it is the country code and
            // the part after it is the language; a row without a String tag, or with either lookup
            // giving null, sends nothing.
            val country = tag?.let { Country.getByCodeDto(it.substringBefore('_')) }
            val language = tag?.let { Language.from(it.substringAfter('_')) }
            if (country != null && language != null) control.sendResult(Pair(country, language))
        }
        // Any dismissal of the dialog tells the control.
        dialog.setOnDismissListener { control.dismiss() }
        // Stored before show, so code holding the shared reference can reach this dialog.
        dialogRef.element = dialog
        dialog.show()
    }
}
