/*
 * Connects the profile edit view model to the screen's views and sends user input back to it.
 * onBindPresentationModel casts the model to ProfileEditViewModel and binds field errors, loading,
 * the error block, the phone prefix, the close-signal dialog and the account-type picker, whose
 * clicks open a selection dialog and whose choice shows by name. Each subscription goes to
 * addDisposable on the state object it reads. onViewCreated adds the policy link and, for two
 * countries, a phone length limit.
 */
package app.profileedit

import android.os.Bundle
import android.text.InputFilter
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import app.address.BaseBindingFragment
import app.address.BasePresentationModel
import app.profileedit.PrefixDialogConsumer as DialogEventHandler
import app.util.BindingUtils
import quaretia.DoFinallyAction as ActionRunner
import app.callbacks.DismissDialogAction
import form.SelectionDialogShower as SelectionDialogConsumer
import form.TextInputBinder
import app.config.StringResources2
import app.navigation.ActionAdapter
import app.dispatch2.StateFactory as StateBinder
import app.schedulers.UiSchedulers
import app.state.ScreenModel
import app.view.ViewAction
import app.gallery.GalleryButtons as ViewConsumers
import app.work.FunctionAdapter
import app.login.InputControls as c_2
import com.wellarix.databinding.ScreenProfileEditBinding
import com.wellarix.domain.customer.Country
import com.wellarix.extension.getClickableSpannableString
import kotlin.jvm.internal.Ref

class ProfileEditFragment : BaseBindingFragment<BasePresentationModel, ScreenProfileEditBinding>(ProfileEditInflater.INSTANCE) {
    override fun onBindPresentationModel(view: View, pm: BasePresentationModel) {
        // The cast holds for the model from providePresentationModel, which Koin resolves as a
        // ProfileEditViewModel; any other model type throws ClassCastException here.
        val state = pm as ProfileEditViewModel
        StateBinder.observe(state.prefixInput, ::setGlobalError)
        val progressRoot = getBinding().progress.root
        val visibility = ViewConsumers.visibilityConsumer(progressRoot, 8)
        StateBinder.bind(state.loading, visibility)
        // errorMessage gives its last message again to each new binding (back from the background or a screen over
        // this one): the one this screen showed already is not shown again.
        StateBinder.observe(state.errorMessage, once(state.errorMessage) { showFormError(view, it) })
        TextInputBinder.bindErrorText(state.firstNameField, getBinding().nameTextInputLayout)
        TextInputBinder.bindErrorText(state.lastNameField, getBinding().lastNameTextInputLayout)
        TextInputBinder.bindErrorText(state.phoneField, getBinding().phoneNumberInputLayout)
        StateBinder.observe(state.phonePrefixEnabled) { setPrefixChooserVisible(it, state) }
        // Holds the dialog shown for the close signal, dismissed when the binding ends
        val ref = Ref.ObjectRef<android.app.Dialog?>()
        ref.element = null
        val dismissDialog = DismissDialogAction(ref, 3)
        val closeSignal = state.closeSignal
        // Dialogs must be shown and dismissed on the UI thread, hence observeOn; doFinally runs
        // the dismiss action when the stream ends or is disposed, so the dialog in ref does not
        // outlive the subscription.
        val closeSignalDisposable = closeSignal.displayed.observable
            .observeOn(UiSchedulers.mainThread())
            .doFinally(ActionRunner(dismissDialog, 3))
            .subscribe(DialogEventHandler(closeSignal, ref, dismissDialog, this, 1))
        closeSignal.addDisposable(closeSignalDisposable)
        // Case 0 sets the phone layout's prefix to the value plus a space, e.g. "+1" becomes "+1
        // "; an empty value leaves the old prefix in place.
        StateBinder.observe(state.phonePrefix, PrefixOrKeyboardLambda(this, 0))
        TextInputBinder.bindErrorText(state.companyField, getBinding().companyTextInputLayout)
        // !! throws if the fragment is not attached; the activity is the context the account-type
        // dialog is built with.
        val context = activity!!
        // The empty vararg array reads the hint with no format arguments; it becomes the selection
        // dialog's title.
        val dialogTitle = resourceProvider.getString(StringResources2.profile_edit_account_type_hint, *arrayOf<Any>())
        val textInputLayout = getBinding().accountTypeInputLayout
        // Same layout as textInputLayout: the chosen account type's name goes back into the field
        // whose clicks open the picker.
        val outputInputLayout = getBinding().accountTypeInputLayout
        val accountSelect = state.accountTypeField
        val nameMapping = AccountTypeNameLambda.INSTANCE
        val layoutDisposable = accountSelect.layoutState.observable.subscribe(ViewConsumers.visibilityConsumer(textInputLayout, 8))
        accountSelect.addDisposable(layoutDisposable)
        // The error that the save check gives a missing (South African) account type shows on its field.
        StateBinder.observe(accountSelect.errorState) { textInputLayout.error = it.ifEmpty { null } }
        val layoutClicks = ViewAction(textInputLayout, 2)
        val openDialogAction = accountSelect.openDialogAction
        // The layout and its inner EditText both send clicks to openDialogAction, so a tap on
        // either part opens the picker.
        val layoutClicksDisposable = layoutClicks.subscribe(openDialogAction.consumer)
        accountSelect.addDisposable(layoutClicksDisposable)
        val editText = textInputLayout.editText
        if (editText != null) {
            val editTextClicksDisposable = ViewAction(editText, 2).subscribe(openDialogAction.consumer)
            if (editTextClicksDisposable != null) {
                accountSelect.addDisposable(editTextClicksDisposable)
            }
        }
        // A separate holder from the close-signal one, so each subscription dismisses only its own
        // dialog.
        val dialogRef = Ref.ObjectRef<android.app.Dialog?>()
        dialogRef.element = null
        val dismissSelectionDialog = DismissDialogAction(dialogRef, 0)
        val selectionDialog = accountSelect.selectionDialog
        // Same pattern as the close signal: events arrive on the main thread and doFinally
        // dismisses whatever dialog dialogRef holds.
        val selectionDialogDisposable = selectionDialog.displayed.observable
            .observeOn(UiSchedulers.mainThread())
            .doFinally(ActionRunner(dismissSelectionDialog, 0))
            .subscribe(SelectionDialogConsumer(selectionDialog, dialogRef, dismissSelectionDialog, context, dialogTitle, nameMapping, accountSelect))
        selectionDialog.addDisposable(selectionDialogDisposable)
        val selectedText = accountSelect.selectedText
        c_2.f(selectedText, outputInputLayout)
        val selectedItems = accountSelect.selectedItem.observable
        val nameMapper = nameMapping
        // Each selected item is turned into its name through AccountTypeNameLambda and pushed into
        // selectedText's text, the value handed with the layout to the call above.
        val selectedTextDisposable = selectedItems.map(FunctionAdapter(nameMapper, 3)).subscribe(selectedText.text.consumer)
        accountSelect.addDisposable(selectedTextDisposable)
        TextInputBinder.bindErrorText(state.taxvatField, getBinding().taxVatInputLayout)
        c_2.f(state.emailField, getBinding().emailInputLayout)
        // Case 1 hides the keyboard on each saveTrigger value, and does nothing while the fragment
        // has no activity.
        StateBinder.observe(state.saveTrigger, PrefixOrKeyboardLambda(this, 1))
        val proceedButton = getBinding().proceedButton
        BindingUtils.bind(ViewAction(proceedButton, 2), state.formValid)
        getBinding().toolbar.setOnNavigationClickListener(ActionAdapter(state, 15))
        BindingUtils.bind(ViewAction(getBinding().changePasswordTextView, 2), state.profileLoaded)
        BindingUtils.bind(ViewAction(getBinding().wellarixNewsTextView, 2), state.profileUpdated)
    }

    override fun providePresentationModel(): ScreenModel {
        return getKoin().get<ProfileEditViewModel>()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The policy text is set before the country check, because the method returns early for
        // countries without a length limit.
        getBinding().policyDescriptionTextView.let {
            val context = it.getContext()
            val spannableString = SpannableString(resourceProvider.getString(StringResources2.common_wellarix_policy, *arrayOf<Any>()))
            // Only the link part of the policy string is clickable; a tap pushes Unit into the
            // view model's privacyClicks.
            it.setText(getClickableSpannableString(context, spannableString, resourceProvider.getString(StringResources2.common_wellarix_policy_link_part)) { (presentationModel as ProfileEditViewModel).privacyClicks.consumer.accept(Unit) })
            // LinkMovementMethod lets the clickable span receive taps; a highlight colour of 0,
            // fully transparent, keeps the tapped link unshaded.
            it.setMovementMethod(LinkMovementMethod.getInstance())
            it.setHighlightColor(0)
        }
        // Saudi Arabia and the United Arab Emirates get a maximum phone number length
        val sharedOrDefault = Country.sharedOrDefault
        if (sharedOrDefault == Country.SAUDI_ARABIA) {
            val filters = getBinding().phoneNumberEditText.getFilters()
            // The length filter is appended to the existing filters rather than replacing them, so
            // earlier filters keep working; here the limit is 10 characters.
            getBinding().phoneNumberEditText.setFilters(filters + InputFilter.LengthFilter(10))
        } else {
            if (sharedOrDefault != Country.UNITED_ARAB_EMIRATES) {
                return
            }
            val filters2 = getBinding().phoneNumberEditText.getFilters()
            getBinding().phoneNumberEditText.setFilters(filters2 + InputFilter.LengthFilter(7))
        }
    }


    /** Shows [text] above the form; an empty or missing text hides the error block. */
    fun setGlobalError(text: String?) {
        getBinding().globalErrorTextView.text = text
        getBinding().errorLayout.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
