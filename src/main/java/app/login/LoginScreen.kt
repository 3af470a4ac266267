/*
 * Shows the login form as a full fragment, using the LoginBinding layout over a
 * LoginPresentationModel that Koin creates. onBindPresentationModel connects button clicks to
 * model streams, the fields and the checkbox to model inputs, and the states to enabled flags,
 * visibility and the loading overlay. It also subscribes to a dialog stream in the same way as
 * LoginDialog. onInitView adjusts two buttons and reports the screen opening to analytics.
 */
package app.login

import android.app.Dialog
import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible

import app.address.BaseBindingFragment
import app.binding.LoginBinding
import app.dialog.DialogCloser
import quaretia.DoFinallyAction
import app.schedulers.UiSchedulers
import app.dispatch2.StateFactory as StateBindings
import app.util.BindingUtils
import app.view.ViewAction
import app.gallery.GalleryButtons
import app.widget.ButtonBinder

import app.login.InputControls as c_2
import com.wellarix.extension.setVisible

import kotlin.jvm.internal.Ref

import org.koin.core.parameter.parametersOf

class LoginScreen(bundle: Bundle) : BaseBindingFragment<LoginPresentationModel, LoginBinding>(
    LoginBindingInflater,
    bundle
) {

    override fun onBindPresentationModel(view: View, presentationModel: LoginPresentationModel) {
        // Clicks flow one way only, from each view into the model stream paired with it here.
        BindingUtils.bindTo(ViewAction(binding.registerButton, 2), presentationModel.loadingSignal)
        BindingUtils.bindTo(ViewAction(binding.forgotPasswordButton, 2), presentationModel.dismissSignal)
        BindingUtils.bindTo(ViewAction(binding.loginButton, 2), presentationModel.validationRelay)
        BindingUtils.bindTo(ViewAction(binding.questionButton, 2), presentationModel.errorRelay)
        BindingUtils.bindTo(ViewAction(binding.guestCheckoutButton, 2), presentationModel.navigationSubject)

        c_2.e(presentationModel.emailField, binding.emailEdit)
        c_2.e(presentationModel.passwordField, binding.passwordEdit)
        ButtonBinder.bind(presentationModel.rememberCredentials, binding.rememberCheckBox)
        // The visibility consumer is built once and then fed by errorMessage2 each time that state
        // emits.
        val incorrectLoginVisibility = GalleryButtons.visibilityConsumer(binding.incorrectLoginTextView, 8)
        StateBindings.bindConsumer(presentationModel.errorMessage2, incorrectLoginVisibility)

        val dialogRef = Ref.ObjectRef<Dialog?>().apply { element = null }
        val closeDialog = DialogCloser(dialogRef, 3)
        val dialogControl = presentationModel.lifecycleSignal
        // Emissions move to the main thread before they reach the consumer. doFinally runs the
        // closing action on completion, error or disposal, and lifecycleSignal keeps the
        // subscription.
        val disposable = dialogControl.displayed.observable
            .observeOn(UiSchedulers.main())
            .doFinally(DoFinallyAction(closeDialog, 6))
            .subscribe(DialogDisplayConsumer(dialogControl, dialogRef, closeDialog, this, 1))
        dialogControl.addDisposable(disposable)

        // The guest checkout button is shown or hidden from isRememberMeChecked each time that
        // state emits.
        StateBindings.bind(presentationModel.isRememberMeChecked, (binding.guestCheckoutButton::isVisible)::set)

        // A single enabled state locks or unlocks both fields and the login button together.
        val enabledState = presentationModel.enabled
        StateBindings.bind(enabledState, binding.emailEdit::setEnabled)
        StateBindings.bind(enabledState, binding.passwordEdit::setEnabled)
        StateBindings.bind(enabledState, binding.loginButton::setEnabled)

        StateBindings.bind(presentationModel.loading, (binding.loadingOverlay.root::isVisible)::set)
    }

    /**
     * Koin builds the model with this fragment as its parameter; the null first argument means no
     * qualifier.
     */
    override fun providePresentationModel(): LoginPresentationModel =
        getKoin().get<LoginPresentationModel>(null) { parametersOf(this) }

    override fun onInitView(view: View, savedInstanceState: Bundle?) {
        super.onInitView(view, savedInstanceState)
        binding.run {
            // The close button is hidden and guest checkout is shown here, after super.onInitView
            // has run.
            close.setVisible(false)
            guestCheckoutButton.setVisible(true)
        }
        // A missing openedFrom argument is reported as an empty string rather than null.
        analytics.loginOpen(args.getString("openedFrom").orEmpty())
    }
}
