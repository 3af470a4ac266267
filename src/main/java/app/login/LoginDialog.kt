/*
 * Shows the login form as a bottom sheet whose views are bound to a RegisterPresenter that a
 * PresenterHost delegate keeps. onCreate sets the style and passes the saved state to the
 * delegate. onCreateDialog then inflates the layout, stretches the sheet to full height, registers
 * the sheet callback and a layout listener that moves the login button, and sets up all click and
 * state bindings. The lifecycle overrides forward to the delegate in a fixed order around the
 * super calls, and onDestroy uses the retain mode to decide whether pmDelegate.k() runs.
 */
package app.login

import android.app.Dialog
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment

import app.binding.LoginBinding
import app.config.R
import app.delegate.PresenterHost
import io.reactivex.disposables.CompositeDisposable
import app.dialog.DialogCloser
import app.handler.FragmentStateHandler
import app.handler.RootStateHandler
import me.dmdev.rxpm.PmView as PresentationModelView
import me.dmdev.rxpm.bindTo
import quaretia.DoFinallyAction
import app.schedulers.UiSchedulers
import app.sheet2.SheetCallback
import com.google.android.material.bottomsheet.BottomSheetDialog as SheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as SheetFragment
import app.dispatch2.StateFactory as StateBindings
import app.util.BindingUtils
import app.view.ViewAction
import app.widget.ButtonBinder

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.wellarix.data.analytics.Firebase

import kotlin.jvm.internal.Ref
import kotlin.math.min

class LoginDialog(private val model: RegisterPresenter? = null) : SheetFragment(),
    PresentationModelView<RegisterPresenter> {
    // Android makes the sheet again without its model (no-argument constructor): the delegate's kept model is bound.
    override val presentationModel: RegisterPresenter get() = presenter.pmDelegate.pm as RegisterPresenter
    /**
     * Set from the sheet's parent view in onCreateDialog; it stays null if the content has no
     * parent View.
     */
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    /**
     * Assigned in onCreateDialog before any binding reads it; adjustLoginButton also reads it, so
     * that method must not run before onCreateDialog.
     */
    lateinit var binding: LoginBinding
    override val compositeUnbind = CompositeDisposable()
    /**
     * There is one instance per fragment, so the remove-then-add in onCreateDialog can find and
     * drop an earlier registration of this same object.
     */
    val bottomSheetCallback = SheetCallback(this, 1)

    /**
     * NONE mode skips locking, so every access must come from one thread; the first read of
     * presenter builds the host.
     */
    val presenterLazy = lazy(LazyThreadSafetyMode.NONE) { PresenterHost(this) }
    val presenter: PresenterHost get() = presenterLazy.value

    override fun onBindPresentationModel(pm: RegisterPresenter) {
        // The sheet's messages (sign-up, password recovery, logged in) go up through the fragments to the activity.
        pm.emojiHolder bindTo { app.base.ParentResolver(this, 2).dispatch(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle)
        presenter.pmDelegate.j(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val sheetDialog = dialog as SheetDialog
        binding = LoginBinding.inflate(layoutInflater, null, false)
        sheetDialog.setContentView(binding.root)

        // Without a parent View, the sheet keeps its default size and none of the bindings below
        // are set up.
        val parent = binding.root.parent as? View ?: return dialog
        val layoutParams = parent.layoutParams
        // The layoutParams are reassigned after the height changes because setLayoutParams is what
        // asks the parent to lay out again with MATCH_PARENT; editing the object alone does not.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        parent.layoutParams = layoutParams
        bottomSheetBehavior = BottomSheetBehavior.from(parent)
        bottomSheetBehavior?.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
        bottomSheetBehavior?.let { behavior ->
            // Registers the sheet callback only once.
            behavior.removeBottomSheetCallback(bottomSheetCallback)
            behavior.addBottomSheetCallback(bottomSheetCallback)
        }
        bottomSheetBehavior?.state = 5

        // adjustLoginButton is handed to the layout listener as its callback. The rect, the root
        // height read at this moment and lastVisibleHeight are the listener's shared working
        // values; lastVisibleHeight starts at -1, which no real height equals.
        val handler: (View) -> Unit = ::adjustLoginButton
        val rect = Rect()
        val rootHeight = parent.rootView.height
        val lastVisibleHeight = Ref.IntRef().apply { element = -1 }
        parent.viewTreeObserver.addOnGlobalLayoutListener(
            KeyboardVisibilityListener(parent, rect, rootHeight, lastVisibleHeight, handler)
        )

        // The delegate's i() runs before the bindings below, and those bindings read
        // presentationModel through the same delegate.
        presenter.pmDelegate.i()
        val root = binding.root

        BindingUtils.bindTo(ViewAction(binding.registerButton, 2), presentationModel.registerClicks)
        BindingUtils.bindTo(ViewAction(binding.forgotPasswordButton, 2), presentationModel.forgotPasswordClicks)
        BindingUtils.bindTo(ViewAction(binding.loginButton, 2), presentationModel.loginClicks)
        binding.close.setOnClickListener { dismiss() }
        BindingUtils.bindTo(ViewAction(binding.questionButton, 2), presentationModel.questionClicks)
        ButtonBinder.bind(presentationModel.rememberMe, binding.rememberCheckBox)
        StateBindings.bind(presentationModel.rootState, RootStateHandler(9, this, root))

        // dialogRef starts empty and is the one holder shared by closeDialog and the display
        // consumer below.
        val dialogRef = Ref.ObjectRef<Dialog?>().apply { element = null }
        val closeDialog = DialogCloser(dialogRef, 2)
        val dialogControl = presentationModel.dialogControl
        // observeOn moves each emission to the main thread before the consumer touches views.
        // doFinally runs the closing action once when the stream completes, fails or is disposed.
        // The subscription is then handed to dialogControl to keep.
        val disposable = dialogControl.displayed.observable
            .observeOn(UiSchedulers.main())
            .doFinally(DoFinallyAction(closeDialog, 5))
            .subscribe(DialogDisplayConsumer(dialogControl, dialogRef, closeDialog, this, 0))
        dialogControl.addDisposable(disposable)

        // A single enabled state drives the email field, the password field and the login button
        // together.
        val enabledState = presentationModel.enabledState
        StateBindings.bind(enabledState, binding.emailEdit::setEnabled)
        StateBindings.bind(enabledState, binding.passwordEdit::setEnabled)
        StateBindings.bind(enabledState, binding.loginButton::setEnabled)

        // onGoingActionState shows or hides the loading overlay's root directly through its
        // isVisible property.
        StateBindings.bind(presentationModel.onGoingActionState, (binding.loadingOverlay.root::isVisible)::set)

        StateBindings.bind(presentationModel.showCoachMarks, FragmentStateHandler(this, 24))

        // isBottomSheetCollapsed starts true and belongs to a single listener. Both focus
        // forwarders below feed that same listener and differ only by index 0 or 1.
        val isBottomSheetCollapsed = Ref.BooleanRef().apply { element = true }
        val bottomsheetListener = BottomSheetStateListener(this, isBottomSheetCollapsed)

        StateBindings.bind(presentationModel.clubInfo, ClubInfoHandler(this))

        binding.emailEdit.onFocusChangeListener = FocusChangeForwarder(bottomsheetListener, 0)
        binding.passwordEdit.onFocusChangeListener = FocusChangeForwarder(bottomsheetListener, 1)

        // The screen name is the class's simple name, so app.login.LoginDialog becomes
        // LoginDialog.
        Firebase.screenEvent(
            "Login",
            LoginDialog::class.java.name.substringAfterLast('.')
        )
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Only makes sure the delegate exists.
        presenter
    }

    override fun onStop() {
        // Only makes sure the delegate exists.
        presenter
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val pmDelegate = presenter.pmDelegate
        // This throws if the delegate has no tag yet. Otherwise the tag is saved under the rxpm
        // key before the delegate's l() runs, which is the same call that onPause makes.
        val pmTag = pmDelegate.a as String?
            ?: throw UninitializedPropertyAccessException("lateinit property pmTag has not been initialized")
        outState.putString("_rxpm_presentation_model_tag", pmTag)
        pmDelegate.l()
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        presenter.pmDelegate.m()
    }

    override fun onPause() {
        presenter.pmDelegate.l()
        super.onPause()
    }

    override fun onDestroyView() {
        presenter.pmDelegate.n()
        super.onDestroyView()
    }

    override fun onDestroy() {
        val host = presenter
        val pmDelegate = host.pmDelegate
        val fragment = host.fragment
        // Destroys the presentation model depending on the delegate's retain mode.
        when (host.retainMode.ordinal) {
            0 -> {
                val activity = fragment.activity
                // Mode 0 calls k() if the activity is finishing, or if a fragment manager exists
                // and has not saved its state. When fragmentManager is null, the comparison with
                // false is false, so that case alone never calls it.
                if ((activity != null && activity.isFinishing) || fragment.fragmentManager?.isStateSaved == false) {
                    pmDelegate.k()
                }
            }
            1 -> {
                val activity = fragment.activity
                // Mode 1 calls k() only when an attached activity is not changing configurations,
                // so a rotation skips it. Any other mode never calls it.
                if (activity != null && !activity.isChangingConfigurations) {
                    pmDelegate.k()
                }
            }
            else -> {
            }
        }
        super.onDestroy()
    }

    override fun onUnbindPresentationModel() {
    }

    /**
     * Only the constructor's model can be returned here; a sheet created without one throws.
     */
    override fun providePresentationModel(): RegisterPresenter = model!!

    /**
     * Keeps the login button inside both the view and the visible screen by taking the lower of
     * two tops. For example, a screen height of 2000 px, a 100 px button, a view top at 800 and a
     * view height of 1500 give min(2000-100-800, 1500-100) = min(1100, 1400), so y = 1100.
     */
    fun adjustLoginButton(view: View) {
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels

        // position receives the view's x and y on screen; last() is the y value used below.
        val position = IntArray(2).apply { view.getLocationOnScreen(this) }

        val loginButton: View = binding.loginButton
        val buttonHeight = loginButton.height.toFloat()
        loginButton.y = min(screenHeight - buttonHeight - position.last(), view.height - buttonHeight)
        loginButton.requestLayout()
    }
}
