package form

import android.app.Activity
import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import app.account.AccountDialog
import app.address.BasePresentationModel
import app.gallery.GalleryButtons
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref
import me.dmdev.rxpm.Action
import me.dmdev.rxpm.PresentationModel
import me.dmdev.rxpm.State
import me.dmdev.rxpm.action
import me.dmdev.rxpm.bindTo
import me.dmdev.rxpm.state
import me.dmdev.rxpm.widget.DialogControl
import me.dmdev.rxpm.widget.InputControl
import me.dmdev.rxpm.widget.bindTo
import me.dmdev.rxpm.widget.inputControl

/** A text field of a form: its text and error, and whether it is shown. */
class TextField(pm: PresentationModel) {
    val control: InputControl = pm.inputControl()
    val text: State<String> get() = control.text
    val errorState: State<String> get() = control.error
    val enabled: State<Boolean> = pm.state(true)
}

/** A text field of [pm]. */
fun textField(pm: PresentationModel): TextField = TextField(pm)

/** Binds form fields to their layouts. */
object TextInputBinder {
    /** Shows [field] (text and error) in [layout], which is hidden while the field is disabled. */
    fun bindErrorText(field: TextField, layout: TextInputLayout) {
        field.control bindTo layout
        field.enabled bindTo GalleryButtons.visibilityConsumer(layout, 8)
    }
}

/**
 * A field picked from a list ([items]) in a dialog: a tap sends [openDialogAction], the dialog
 * shows the items and the one picked becomes [selection]. [hasError] marks the field required,
 * [isBusy] whether it is shown ([layoutState]).
 */
class SelectionFieldViewModel<T>(private val pm: BasePresentationModel) {
    val items: State<List<T>> = pm.state(emptyList())
    val selection: State<T> = pm.state()
    val selectedItem: State<T> get() = selection
    val hasError: State<Boolean> = pm.state(false)
    val isBusy: State<Boolean> = pm.state(true)
    val layoutState: State<Boolean> get() = isBusy
    val errorState: State<String> = pm.state("")
    val openDialogAction: Action<Unit> = pm.action()
    val selectionDialog: AccountDialog<List<T>, T> = AccountDialog(pm)
    val selectedText: InputControl = pm.inputControl()

    init {
        with(pm) {
            openDialogAction.observable
                .switchMapMaybe { selectionDialog.showForResult(items.value) }
                .subscribe(selection.consumer)
                .untilDestroy()
        }
    }

    /** Keeps [disposable] until the view unbinds. */
    fun addDisposable(disposable: Disposable) {
        with(pm) { disposable.untilUnbind() }
    }
}

/**
 * Shows the picker of a [SelectionFieldViewModel] while its dialog is displayed: the items by
 * [name], the current selection checked; a pick answers the dialog.
 */
class SelectionDialogShower<T>(
    private val dialog: AccountDialog<List<T>, T>,
    private val dialogRef: Ref.ObjectRef<Dialog?>,
    private val close: () -> Unit,
    private val activity: Activity,
    private val title: String,
    private val name: (T) -> String,
    private val field: SelectionFieldViewModel<T>,
) : Consumer<DialogControl.Display> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(display: DialogControl.Display) {
        close()
        if (display !is DialogControl.Display.Displayed<*>) return
        val items = display.data as List<T>
        val checked = items.indexOf(field.selection.valueOrNull)
        val shown = AlertDialog.Builder(activity)
            .setTitle(title)
            .setSingleChoiceItems(items.map(name).toTypedArray(), checked) { _, which -> dialog.sendResult(items[which]) }
            .setOnDismissListener { dialog.dismiss() }
            .create()
        dialogRef.element = shown
        shown.show()
    }
}
