package signup

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import actions.bindAction
import app.checkout.delivery.SelectableItemAdapter
import app.address.BaseBindingFragment
import app.address.TickedItem
import bindings.observe
import bindings.subscribe
import checkboxes.bindCheckBox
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
import uievents.ViewClicks
import app.view.ViewAction
import viewstate.visibilityConsumer

class SignUpFragment(args: Bundle) : BaseBindingFragment<SignUpViewModel, ScreenRegistrationBinding>(ScreenRegistrationInflater, args) {
    private val accountTypeAdapter = SelectableItemAdapter(
        items = (AccountType.values().map {
            // Every account type starts unticked; selection is driven later through
            // onSelectAccountType.
            TickedItem(it, resourceProvider.getString(it.resId), false)
        }),
        onItemSelect = { onSelectAccountType(index = it) }
    )

    override fun providePresentationModel(): SignUpViewModel {
        return getKoin().get<SignUpViewModel> {
            parametersOf(args)
        }
    }

    override fun onBindPresentationModel(view: View, presentationModel: SignUpViewModel) = with(presentationModel) {
        subscribe(passwordVisibility, ::onSetPasswordVisibility)
        subscribe(passwordComplexity, ::onSetPasswordComplexity)
        observe(isVerifying, visibilityConsumer(binding.progress.root, View.GONE))

        subscribe(needTracePasswordField) {
            binding.passwordEditText.requestFocus()
        }

        subscribe(optinTabDialog) {
            openUrlAction(view.context, it)
        }

        observe(showTaxvat, visibilityConsumer(binding.taxvatTextInputLayout, View.GONE))
        observe(showCompany, visibilityConsumer(binding.companyTextInputLayout, View.GONE))
        subscribe(isPhoneReauired, ::astrixOnPhone)

        subscribe(isSavingPhoneNumberChecked) {
            // The checkbox is updated before the callback, so the view already shows the new state
            // when the callback runs.
            binding.appBar.phoneCheckBox.isChecked = it
            onSavingPhoneNumberChecked(it)
        }

        // Keeps the dialog on screen only while the control reports it as displayed.
        val phoneDialogControl = phoneDialog
        var shownPhoneDialog: Dialog? = null
        val closePhoneDialog = {
            shownPhoneDialog?.dismiss()
            shownPhoneDialog = null
        }
        val phoneDialogDisposable = phoneDialogControl.displayed.observable
            .observeOn(b_2.mainThread())
            .doFinally { closePhoneDialog() }
            .subscribe { display ->
                closePhoneDialog()
                // The previous dialog is closed first, so at most one phone dialog exists at a
                // time; a null result from createPhoneDialog leaves nothing shown.
                shownPhoneDialog = createPhoneDialog(display, phoneDialogControl)?.also { it.show() }
            }
        // Disposal is tied to the control's lifetime, which in turn triggers the doFinally cleanup
        // above.
        phoneDialogControl.untilDestroy(phoneDialogDisposable)

        subscribe(signUpError) {
            activity?.showErrorDialog(resourceProvider.getString(it))
        }

        subscribe(shouldTrackFocusNextTab) {
            binding.firstNameInput.requestFocusFromTouch()
        }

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
        subscribe(selectedOption, ::setAccountType)
        observe(shouldDisplayAccountTypes, visibilityConsumer(binding.accountTypesList, View.GONE))

        // Keeps the dialog on screen only while the control reports it as displayed.
        val accountTypeDialogControl = accountTypeDialog
        var shownAccountTypeDialog: Dialog? = null
        val closeAccountTypeDialog = {
            shownAccountTypeDialog?.dismiss()
            shownAccountTypeDialog = null
        }
        val accountTypeDialogDisposable = accountTypeDialogControl.displayed.observable
            .observeOn(b_2.mainThread())
            .doFinally { closeAccountTypeDialog() }
            .subscribe { display ->
                closeAccountTypeDialog()
                // Same pattern as the phone dialog: close any current one, then show the new one
                // if one was created.
                shownAccountTypeDialog = createAccountTypeDialog(display, accountTypeDialogControl)?.also { it.show() }
            }
        accountTypeDialogControl.untilDestroy(accountTypeDialogDisposable)

        subscribeCommand(accountTypeError) {
            activity?.showErrorDialog(resourceProvider.getString(it))
        }

        bindAction(ViewAction(binding.passwordVisibilitySwitch, 2), passwordVisibilityClicks)

        bindAction(ViewClicks.of(binding.proceedButton, "proceedButton", binding.proceedButton), proceedButton)

        binding.toolbar.setOnNavigationClickListener { onBackButtonPressed() }

        // Both password fields block copy and paste, so the confirmation has to be typed.
        binding.passwordEditText.disableCopyPast()
        binding.repeatPasswordEditText.disableCopyPast()

        // Only focus on the first name field asks for next-tab tracking; password focus reports
        // false.
        binding.firstNameInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) onFieldFocusChanged(trackFocusNextTab = true)
        }
        binding.passwordEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) onFieldFocusChanged(trackFocusNextTab = false)
        }
    }

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)
        binding.accountTypesList.adapter = accountTypeAdapter
        binding.passwordLabel.text = binding.passwordLabel.context.getClickableSpannableString(
            text = SpannableString(binding.passwordLabel.resources.getString(Localization.string.common_wellarix_policy)),
            whatToLink = binding.passwordLabel.resources.getString(Localization.string.common_wellarix_policy_link_part),
            onClick = { presentationModel.onWellarixQualityClicked() }
        )
        // Without LinkMovementMethod the clickable span draws but never receives taps.
        binding.passwordLabel.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight stops a tapped link from being painted with the default
        // selection colour.
        binding.passwordLabel.highlightColor = Color.TRANSPARENT

        // Limits the phone number length for countries with a fixed number format.
        when (Country.sharedOrDefault) {
            Country.SAUDI_ARABIA -> {
                // The length filter is appended to the existing filters, not replacing them, so
                // filters already on the field still apply. Saudi numbers are capped at 10
                // characters, UAE numbers at 7, and other countries get no cap.
                binding.phoneInput.filters = binding.phoneInput.filters + InputFilter.LengthFilter(10)
            }
            Country.UNITED_ARAB_EMIRATES -> {
                binding.phoneInput.filters = binding.phoneInput.filters + InputFilter.LengthFilter(7)
            }
            else -> {}
        }
        // getParcelable returns null when "openedFrom" is absent, and that null is passed through
        // as is.
        analytics.signUpOpen(args.getParcelable<OpenedFrom.SignUpOpenFrom>("openedFrom"))
    }
}
