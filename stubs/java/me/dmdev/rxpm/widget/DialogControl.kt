// Stand-in for the rxpm library (me.dmdev.rxpm 2.x, not served here): DialogControl, a dialog with a result.
package me.dmdev.rxpm.widget

import android.app.Dialog
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import me.dmdev.rxpm.Action
import me.dmdev.rxpm.PresentationModel
import me.dmdev.rxpm.State
import me.dmdev.rxpm.action
import me.dmdev.rxpm.state

/**
 * Shows a dialog with data [T] and hands back its result [R]. The bound view makes the dialog;
 * dismissing it without a result completes [showForResult] empty.
 */
class DialogControl<T, R> internal constructor(pm: PresentationModel) {

    val displayed: State<Display> = pm.state(Display.Absent, diffStrategy = null)
    private val result: Action<R> = pm.action()

    /** Shows the dialog with [data]. */
    fun show(data: T) {
        dismiss()
        displayed.relay.accept(Display.Displayed(data))
    }

    /** Shows the dialog with [data] on subscribe and waits for its result. */
    fun showForResult(data: T): Maybe<R> {
        dismiss()
        return result.relay
            .doOnSubscribe { displayed.relay.accept(Display.Displayed(data)) }
            .takeUntil(displayed.relay.skip(1).filter { it === Display.Absent })
            .firstElement()
    }

    /** Sends [result] and dismisses the dialog. */
    fun sendResult(result: R) {
        this.result.consumer.accept(result)
        dismiss()
    }

    /** Dismisses the dialog. */
    fun dismiss() {
        if (displayed.valueOrNull is Display.Displayed<*>) {
            displayed.relay.accept(Display.Absent)
        }
    }

    sealed class Display {
        data class Displayed<T>(val data: T) : Display()
        object Absent : Display()
    }
}

/** Creates a [DialogControl]. */
fun <T, R> PresentationModel.dialogControl(): DialogControl<T, R> = DialogControl(this)

/**
 * Shows the dialog that [createDialog] makes whenever the control is displayed, and closes it
 * when the control is dismissed or the view unbinds.
 */
infix fun <T, R> DialogControl<T, R>.bindTo(createDialog: (data: T, dc: DialogControl<T, R>) -> Dialog) {
    var dialog: Dialog? = null
    val closeDialog = {
        dialog?.setOnDismissListener(null)
        dialog?.dismiss()
        dialog = null
    }
    val control = this
    with(displayed.pm) {
        displayed.observable
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { closeDialog() }
            .subscribe { display ->
                if (display is DialogControl.Display.Displayed<*>) {
                    closeDialog()
                    @Suppress("UNCHECKED_CAST")
                    val created = createDialog(display.data as T, control)
                    created.setOnDismissListener { control.dismiss() }
                    created.show()
                    dialog = created
                } else {
                    closeDialog()
                }
            }
            .untilUnbind()
    }
}
