package app.dialogs

import android.app.Dialog
import app.account.AccountDialog
import app.login.DialogObserver
import app.shipment.DialogDismisser
import com.bluelinelabs.conductor.Controller
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref
import me.dmdev.rxpm.widget.DialogControl

/**
 * The More screen's (ProfileFragment's) dialogs, as DialogObserver shows them: [kind] is its case, 6 = log out?
 * (yes / no, the answer is the result), 7 = the customer-care contact sheet (the picked phone or e-mail is the
 * result). Absent closes the dialog held in [dialogRef].
 */
@Suppress("UNCHECKED_CAST")
class DialogShower(
    dialog: AccountDialog<*, *>,
    dialogRef: Ref.ObjectRef<Any?>,
    close: () -> Unit,
    host: Controller,
    kind: Int,
) : Consumer<DialogControl.Display> by DialogObserver(
    dialog.control,
    dialogRef as Ref.ObjectRef<Dialog?>,
    DialogDismisser(dialogRef as Ref.ObjectRef<Dialog?>, kind),
    host,
    kind,
)
