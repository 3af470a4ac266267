/*
 * Runs the sign-up screen by wiring its inputs, check boxes, account-type dropdown and buttons to
 * the presentation model, and drawing the model's state back onto the views. Taps and picks flow
 * into model consumers through bindAction and the adapter callback, while model streams come back
 * through subscribe, observe and subscribeCommand. The three dialogs share one pattern: a local
 * variable holds the dialog on screen, each emission dismisses it before building the next, and
 * doFinally dismisses it when the stream ends. onViewCreated does one-time view setup: the list
 * adapter, the policy link, a per-country phone length limit and the analytics event.
 */
package signup

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.graphics.drawable.ColorDrawable
import android.text.method.PasswordTransformationMethod
import androidx.appcompat.app.AlertDialog
import app.calendar.style.ButtonType
import app.config.ColorResources
import app.dialog.CustomDialogBuilder
import app.config.DrawableResources
import app.config.StringResources2
import com.wellarix.domain.verification.PasswordComplexity
import com.wellarix.extension.color
import com.wellarix.extension.drawable
import com.wellarix.extension.hideKeyBoard
import me.dmdev.rxpm.widget.DialogControl
import actions.bindAction
import app.checkout.delivery.SelectableItemAdapter
import app.address.BaseBindingFragment
import app.address.TickedItem
import bindings.observe
import bindings.subscribe
import app.util.bindChecked as bindCheckBox
import app.login.InputControls as c_2
import com.wellarix.data.analytics.OpenedFrom
import com.wellarix.domain.customer.AccountType
import com.wellarix.domain.customer.Country
import com.wellarix.extension.disableCopyPast
import com.wellarix.extension.getClickableSpannableString
import commands.subscribeCommand
import io.reactivex.android.schedulers.AndroidSchedulers as b_2
import localization.R as Localization
import org.koin.core.parameter.parametersOf
import com.wellarix.databinding.ScreenRegistrationBinding
import app.view.ViewAction
import app.visibility.visibilityConsumer

class SignUpFragment(args: Bundle) : BaseBindingFragment<SignUpViewModel, ScreenRegistrationBinding>(ScreenRegistrationInflater.INSTANCE, args) {
    /**
     * Built once per fragment, with one row for every AccountType value in declaration order, and
     * labels resolved when the fragment is constructed.
     */
    private val accountTypeAdapter = SelectableItemAdapter(
        items = (AccountType.values().map {
            TickedItem(it, resourceProvider.getString(it.resId), false)
        }),
        // A pick also closes the list: the dropdown's own toggle (accountTypeClicks), as the list is open when a row is tapped.
        onItemSelect = { presentationModel.accountTypeSelection.consumer.accept(it as AccountType); presentationModel.accountTypeClicks.consumer.accept(Unit) }
    )

    /**
     * Koin builds the model with the "openedFrom" argument, which is null when the bundle lacks
     * that key; onViewCreated reads the same key again for analytics.
     */
    override fun providePresentationModel(): SignUpViewModel {
        return getKoin().get<SignUpViewModel> {
            parametersOf(args.getParcelable<OpenedFrom.SignUpOpenFrom>("openedFrom"))
        }
    }

    /**
     * Inside this with block, unqualified names such as passwordVisibility or phoneDialog are
     * members of the presentation model.
     */
    override fun onBindPresentationModel(view: View, presentationModel: SignUpViewModel) = with(presentationModel) {
        subscribe(passwordVisibility, ::onSetPasswordVisibility)
        subscribe(passwordComplexity, ::onSetPasswordComplexity)
        observe(isVerifying, visibilityConsumer(binding.progress.root, View.GONE))

        observe(showTaxvat, visibilityConsumer(binding.taxvatTextInputLayout, View.GONE))
        observe(showCompany, visibilityConsumer(binding.companyTextInputLayout, View.GONE))
        subscribe(isPhoneReauired, ::astrixOnPhone)

        // Keeps the dialog on screen only while the control reports it as displayed.
        val phoneDialogControl = phoneDialog
        // Captured by the closing lambda and the subscription, so it always refers to the phone
        // dialog currently on screen, or null.
        var shownPhoneDialog: Dialog? = null
        val closePhoneDialog = {
            shownPhoneDialog?.dismiss()
            shownPhoneDialog = null
        }
        // Dialogs must be created on the main thread, hence observeOn. A non-Displayed state makes
        // createPhoneDialog return null, so after the old dialog is closed nothing new is shown.
        val phoneDialogDisposable = phoneDialogControl.displayed.observable
            .observeOn(b_2.mainThread())
            .doFinally { closePhoneDialog() }
            .subscribe { display ->
                closePhoneDialog()
                shownPhoneDialog = createPhoneDialog(display, phoneDialogControl)?.also { it.show() }
            }
        // Tying the subscription to untilUnbind is what triggers doFinally, so no phone dialog
        // stays open after the binding ends.
        phoneDialogDisposable.untilUnbind()

        // The error arrives as a string resource id and is resolved only when shown; no dialog
        // appears while the fragment has no activity.
        subscribe(signUpError) {
            activity?.showErrorDialog(resourceProvider.getString(it))
        }

        // Pairs each of the eight model inputs with its text input layout; company and taxvat are
        // bound even while their layouts are hidden.
        c_2.f(firstNameLayout, binding.nameTextInputLayout)
        c_2.f(lastNameLayout, binding.lastNameTextInputLayout)
        c_2.f(companyLayout, binding.companyTextInputLayout)
        c_2.f(phoneLayout, binding.phoneNumberInputLayout)
        c_2.f(emailLayout, binding.emailTextInputLayout)
        c_2.f(taxvatLayout, binding.taxvatTextInputLayout)
        c_2.f(passwordLayout, binding.passwordTextInputLayout)
        c_2.f(confirmLayout, binding.repeatPasswordTextInputLayout)

        bindCheckBox(emailCheckBox, binding.appBar.emailCheckBox)
        bindCheckBox(smsCheckBox, binding.appBar.smsCheckBox)
        bindCheckBox(phoneCheckBox, binding.appBar.phoneCheckBox)

        bindAction(ViewAction(binding.accountTypeDropDown, 2), accountTypeClicks)
        // The dropdown text follows the model's selection, whether it came from the list adapter
        // or from the account-type dialog.
        subscribe(selectedOption, ::setAccountType)
        observe(shouldDisplayAccountTypes, visibilityConsumer(binding.accountTypesList, View.GONE))

        // Keeps the dialog on screen only while the control reports it as displayed.
        val accountTypeDialogControl = accountTypeDialog
        var shownAccountTypeDialog: Dialog? = null
        val closeAccountTypeDialog = {
            shownAccountTypeDialog?.dismiss()
            shownAccountTypeDialog = null
        }
        // Same show-and-replace pattern as the phone dialog: a Displayed state shows a fresh list
        // of types, anything else leaves none.
        val accountTypeDialogDisposable = accountTypeDialogControl.displayed.observable
            .observeOn(b_2.mainThread())
            .doFinally { closeAccountTypeDialog() }
            .subscribe { display ->
                closeAccountTypeDialog()
                shownAccountTypeDialog = createAccountTypeDialog(display, accountTypeDialogControl)?.also { it.show() }
            }
        accountTypeDialogDisposable.untilUnbind()

        subscribeCommand(accountTypeError) {
            activity?.showErrorDialog(resourceProvider.getString(it))
        }

        bindAction(ViewAction(binding.passwordVisibilitySwitch, 2), passwordVisibilityClicks)

        bindAction(ViewAction(binding.proceedButton, 2), proceedButton)

        observe(showAccountType, visibilityConsumer(binding.accountTypeDropDown, View.GONE))
        // The hint text goes straight into the error view below the password field, replacing
        // whatever was there.
        subscribe(passwordHint) { binding.passwordErrorTextView.text = it }
        // Hiding the keyboard when registration starts keeps it from covering the progress view
        // and any dialog that follows.
        subscribeCommand(registrationStarted) { activity?.hideKeyBoard() }

        // The prefix chooser shows only where the store takes a phone prefix; the prefix and the
        // chooser both open the list.
        observe(showPhonePrefix, visibilityConsumer(binding.phoneNumberChoosePrefixView, View.GONE))
        bindAction(ViewAction(binding.phoneNumberChoosePrefixView, 2), choosePrefixClicks)
        bindAction(ViewAction(binding.phoneNumberInputLayout.prefixTextView, 2), choosePrefixClicks)
        subscribe(phonePrefix) { prefix ->
            // An empty prefix leaves the prefix shown before; a prefix is followed by a space.
            if (!prefix.isNullOrEmpty()) binding.phoneNumberInputLayout.prefixText = "$prefix "
        }

        // The e-mail confirmation notice; OK answers it.
        var shownMessageDialog: Dialog? = null
        // Built inline, unlike the other two dialogs: only a Displayed state with an attached
        // activity shows it, and its data must be the message String.
        val messageDisposable = messageDialog.displayed.observable
            .observeOn(b_2.mainThread())
            .doFinally { shownMessageDialog?.dismiss() }
            .subscribe { display ->
                shownMessageDialog?.dismiss()
                shownMessageDialog = null
                val context = activity
                if (display is DialogControl.Display.Displayed<*> && context != null) {
                    shownMessageDialog = CustomDialogBuilder(context).apply {
                        setTitleText(context.getString(StringResources2.common_notice))
                        params.message = display.data as String
                        // OK sends Unit as the result, while cancelling goes through the
                        // cancellable callback, which dismisses the control without a result.
                        putButtonText(ButtonType.POSITIVE, context.getString(StringResources2.common_ok)) { messageDialog.sendResult(Unit) }
                        params.cancellable = { messageDialog.dismiss() }
                    }.buildDialog().also { it.show() }
                }
            }
        messageDisposable.untilUnbind()

        binding.toolbar.setOnNavigationClickListener { onBackButtonPressed() }

        // Both password fields block copy and paste, so the repeated password has to be typed.
        binding.passwordEditText.disableCopyPast()
        binding.repeatPasswordEditText.disableCopyPast()

        // The e-mail and password fields share one listener class, told apart by the second
        // argument.
        binding.emailEditText.onFocusChangeListener = FocusChangeListener(this, 0)
        binding.passwordEditText.onFocusChangeListener = FocusChangeListener(this, 1)
    }

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)
        binding.accountTypesList.adapter = accountTypeAdapter
        // Only the link part of the policy text becomes clickable, and a tap on it calls
        // onWellarixQualityClicked.
        binding.passwordLabel.text = getClickableSpannableString(
            binding.passwordLabel.context,
            SpannableString(binding.passwordLabel.resources.getString(Localization.string.common_wellarix_policy)),
            binding.passwordLabel.resources.getString(Localization.string.common_wellarix_policy_link_part),
            onClick = { presentationModel.onWellarixQualityClicked() }
        )
        // Clickable spans receive taps only with LinkMovementMethod; the transparent highlight
        // hides the tint that would otherwise flash on tap.
        binding.passwordLabel.movementMethod = LinkMovementMethod.getInstance()
        binding.passwordLabel.highlightColor = Color.TRANSPARENT

        // Limits the phone number length for countries with a fixed number format.
        when (Country.sharedOrDefault) {
            Country.SAUDI_ARABIA -> {
                // The length filter is appended to the existing filters rather than replacing
                // them, so any filters the layout already set stay in force.
                binding.phoneInput.filters = binding.phoneInput.filters + InputFilter.LengthFilter(10)
            }
            Country.UNITED_ARAB_EMIRATES -> {
                binding.phoneInput.filters = binding.phoneInput.filters + InputFilter.LengthFilter(7)
            }
            else -> {}
        }
        // Reports the screen opening with the same origin value passed to the model.
        analytics.signUpOpen(args.getParcelable<OpenedFrom.SignUpOpenFrom>("openedFrom"))
    }

    /** Shown: both password fields in plain text with the crossed eye; hidden: both masked. */
    private fun onSetPasswordVisibility(visible: Boolean) {
        // Without an activity nothing changes. A null transformation shows plain text, and both
        // fields share one transformation instance.
        val context = activity ?: return
        binding.passwordVisibilitySwitch.setImageDrawable(context.drawable(if (visible) DrawableResources.ic_crossed_eye else DrawableResources.ic_eye))
        val method = if (visible) null else PasswordTransformationMethod()
        binding.passwordEditText.transformationMethod = method
        binding.repeatPasswordEditText.transformationMethod = method
    }

    /**
     * STRONG lights all three bars green, MEDIUM the first two yellow, INADEQUATE only the first
     * red; NONE clears the label and leaves the bars dark.
     */
    private fun onSetPasswordComplexity(complexity: PasswordComplexity) {
        // With no activity nothing is redrawn and the bars keep their previous colours.
        val context = activity ?: return
        val dark = context.color(ColorResources.backgroundDark)
        // Example: MEDIUM gives lit = 2, so bars at indexes 0 and 1 turn yellow and the bar at
        // index 2 stays dark. The else branch covers NONE and any other value, giving a dark label
        // colour and empty text.
        val (color, lit, text) = when (complexity) {
            PasswordComplexity.STRONG -> Triple(context.color(ColorResources.lightGreen), 3, context.getText(StringResources2.registration_password_complexity_strong))
            PasswordComplexity.MEDIUM -> Triple(context.color(ColorResources.lightYellow), 2, context.getText(StringResources2.registration_password_complexity_medium))
            PasswordComplexity.INADEQUATE -> Triple(context.color(ColorResources.lightRed), 1, context.getText(StringResources2.registration_password_complexity_inadequate))
            else -> Triple(dark, 0, "")
        }
        listOf(binding.passwordComplexityImageView1, binding.passwordComplexityImageView2, binding.passwordComplexityImageView3)
            .forEachIndexed { index, bar -> bar.setImageDrawable(ColorDrawable(if (index < lit) color else dark)) }
        binding.passwordComplexityTextView.setTextColor(color)
        binding.passwordComplexityTextView.text = text
    }

    /** A required phone number gets an asterisk after its hint. */
    private fun astrixOnPhone(required: Boolean) {
        // Example: required = true yields the phone hint followed by "*", and false yields the
        // hint alone, so each emission rewrites the whole hint.
        binding.phoneNumberInputLayout.hint = resourceProvider.getString(StringResources2.registration_phone_number_hint) + if (required) "*" else ""
    }

    /** A null account type leaves the text shown before. */
    private fun setAccountType(accountType: AccountType?) {
        if (accountType != null) binding.accountTypeText.text = resourceProvider.getString(accountType.resId)
    }

    /** The store's phone prefixes; the one tapped answers the control. */
    @Suppress("UNCHECKED_CAST")
    private fun createPhoneDialog(display: DialogControl.Display, control: DialogControl<List<String>, String>): Dialog? {
        // Returning null for a missing activity or a non-Displayed state tells the caller to show
        // nothing.
        val context = activity ?: return null
        if (display !is DialogControl.Display.Displayed<*>) return null
        val prefixes = display.data as List<String>
        // The tapped row index maps straight back into prefixes, because the items keep the list's
        // order.
        return AlertDialog.Builder(context)
            .setTitle(context.getString(StringResources2.choose_phone_code))
            .setItems(prefixes.toTypedArray()) { _, which -> control.sendResult(prefixes[which]) }
            .setOnCancelListener { control.dismiss() }
            .create()
    }

    /** The account types; the one tapped answers the control. */
    @Suppress("UNCHECKED_CAST")
    private fun createAccountTypeDialog(display: DialogControl.Display, control: DialogControl<List<AccountType>, AccountType>): Dialog? {
        // Behaves like createPhoneDialog, returning null without an activity or for a
        // non-Displayed state.
        val context = activity ?: return null
        if (display !is DialogControl.Display.Displayed<*>) return null
        val types = display.data as List<AccountType>
        // Row labels are resolved from each type's resId in list order, so the tapped index
        // selects the matching AccountType from types.
        return AlertDialog.Builder(context)
            .setTitle(context.getString(StringResources2.registration_account_type))
            .setItems(types.map { resourceProvider.getString(it.resId) }.toTypedArray()) { _, which -> control.sendResult(types[which]) }
            .setOnCancelListener { control.dismiss() }
            .create()
    }
}
