/*
 * Connects the recovery-password screen's views to its presentation model each time the model is
 * bound. The progress overlay follows inProgress, the email field is bound to pm.email, and dialog
 * requests open and close a dialog. Messages are shown through MessageHandler, while toolbar
 * navigation and the continue button send actions back to the model.
 */
package app.recovery

import io.reactivex.android.schedulers.AndroidSchedulers

import android.view.View
import app.address.BaseBindingFragment
import app.recovery.RecoveryDialogConsumer as DialogEventConsumer
import app.binding.RecoveryPasswordBinding
import app.gallery.GalleryButtons
import app.message.MessageHandler
import app.navigation.ActionAdapter
import app.presentation.Bindings
import app.shipment.DialogDismisser
import app.util.BindingUtils
import app.view.ViewAction
import quaretia.DoFinallyAction
import kotlin.jvm.internal.Ref
import me.dmdev.rxpm.widget.bindTo

class RecoveryPasswordFragment : BaseBindingFragment<RecoveryPasswordPresenter, RecoveryPasswordBinding>(RecoveryPasswordInflater.instance) {

    override fun onBindPresentationModel(view: View, pm: RecoveryPasswordPresenter) {
        val inProgress = pm.inProgress
        val progressRoot = (requireBinding() as RecoveryPasswordBinding).progress.root
        val progressVisibility = GalleryButtons.visibilityConsumer(progressRoot, 8)
        Bindings.bindTo(inProgress, progressVisibility)

        val emailEdit = (requireBinding() as RecoveryPasswordBinding).emailEdit
        pm.email bindTo emailEdit

        // Holds the dialog currently shown, so it can be dismissed when the stream ends
        val dialogRef = Ref.ObjectRef<android.app.Dialog?>()
        // Starts with no dialog, and the dismisser and the dialog consumer both receive this same
        // holder.
        dialogRef.element = null
        val dismissDialog = DialogDismisser(dialogRef, 6)
        val dialog = pm.dialog
        val disposable = dialog.displayed.observable
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(DoFinallyAction(dismissDialog, 9))
                .subscribe(DialogEventConsumer(dialog, dialogRef, dismissDialog, this, pm, 1))
        // Disposed when the model is unbound, which in turn triggers the doFinally dismissal.
        disposable.untilUnbind()

        // The message state gives its last message again to each new binding (back from the background): the one this
        // screen showed already is not shown again.
        val showMessage = MessageHandler(11, this, view)
        Bindings.bindTo(pm.message, once(pm.message) { message: String? -> showMessage.accept(message) })

        (requireBinding() as RecoveryPasswordBinding).toolbar.setOnNavigationClickListener(ActionAdapter(pm, 2))

        val continueButton = (requireBinding() as RecoveryPasswordBinding).continueButton
        // Clicks on the continue button are routed into the model's continueAction.
        BindingUtils.bindTo(ViewAction(continueButton, 2), pm.continueAction)
    }

    /**
     * The presentation model is resolved from the Koin container instead of being constructed
     * here.
     */
    override fun providePresentationModel(): RecoveryPasswordPresenter = getKoin().get()
}
