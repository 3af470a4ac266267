package app.account

import app.address.BasePresentationModel
import io.reactivex.disposables.Disposable
import me.dmdev.rxpm.widget.DialogControl
import me.dmdev.rxpm.widget.dialogControl

/**
 * A dialog of the account screen: an rxpm dialog control of [pm] whose view subscriptions end
 * when the view unbinds.
 */
class AccountDialog<T, R>(private val pm: BasePresentationModel) {
    val control: DialogControl<T, R> = pm.dialogControl()

    val displayed get() = control.displayed

    fun show(data: T) = control.show(data)

    fun sendResult(result: R) = control.sendResult(result)

    fun showForResult(data: T) = control.showForResult(data)

    fun dismiss() = control.dismiss()

    /** Keeps [disposable] until the view unbinds. */
    fun addDisposable(disposable: Disposable) {
        with(pm) { disposable.untilUnbind() }
    }
}
