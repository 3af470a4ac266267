/*
 * Holds the profile edit form state and, in onCreate, wires click relays and customer data to the
 * ProfileEditLambda handlers. The country read at creation sets the account type and tax rules and
 * the UAE phone prefix default. A save click is paired with the latest customer info, validated
 * and then sent as an edit request. The first customer info fills the form. Each subscription is
 * registered with addDisposable.
 */
package app.profileedit

import actions.actionRelay
import app.address.BasePresentationModel
import binding.consumer
import binding.observable
import app.login.InputControls.r
import com.wellarix.domain.customer.AccountType
import com.wellarix.domain.customer.Country
import com.wellarix.domain.customer.interactors.CustomerInfoInteractor
import com.wellarix.domain.customer.interactors.EditCustomerInteractor
import dialogs.dialogControl
import form.SelectionFieldViewModel
import form.textField
import io.reactivex.CompletableSource
import io.reactivex.MaybeSource
import presentation.stateField
import rxext.skipWhen
import rxutil.withLatest
import signals.signal

class ProfileEditViewModel(
    val customerInfoInteractor: CustomerInfoInteractor,
    val editCustomerInteractor: EditCustomerInteractor
) : BasePresentationModel() {

    val prefixInput = stateField<String?>(this, null, 7)
    val loading = stateField(this, false, 6)
    val phonePrefixEnabled = stateField(this, false, 6)
    val errorMessage = stateField<String?>(this, null, 5)
    val firstNameField = textField(this)
    val lastNameField = textField(this)
    val companyField = textField(this)
    val emailField = r(this)
    val taxvatField = textField(this)
    val phoneField = textField(this)
    val phonePrefix = stateField<String?>(this, null, 7)
    val accountTypeField = SelectionFieldViewModel<AccountType>(this)
    val saveTrigger = signal(this)

    val privacyClicks = actionRelay(this, null)
    val conditionsClicks = actionRelay(this, null)
    val phonePrefixClicks = actionRelay(this, null)

    val closeSignal = dialogControl(this)
    val saveClicks = actionRelay(this, null)
    val changePasswordClicks = actionRelay(this, null)
    val changeEmailClicks = actionRelay(this, null)

    override fun onCreate() {
        // The country is read once, so the flags reflect it at creation. South Africa marks
        // account type as required through hasError, which mode 2 checks. Other countries clear
        // isBusy and disable the tax field.
        val sharedOrDefault = Country.sharedOrDefault
        when (sharedOrDefault) {
            Country.SOUTH_AFRICA -> accountTypeField.hasError.consumer().accept(true)
            else -> {
                accountTypeField.isBusy.consumer().accept(false)
                taxvatField.enabled.consumer().accept(false)
            }
        }
        if (sharedOrDefault == Country.UNITED_ARAB_EMIRATES) {
            phonePrefixEnabled.consumer().accept(true)
            // 050 is set only when no prefix exists yet; a prefix in the customer info later
            // replaces it.
            if (!phonePrefix.hasValue()) phonePrefix.accept("050")
        }

        val openPrivacy = ProfileEditLambda(this, 0)
        addDisposable(privacyClicks.observable().subscribe { openPrivacy(it) })

        val openConditions = ProfileEditLambda(this, 1)
        addDisposable(conditionsClicks.observable().subscribe { openConditions(it) })

        // Clicks are paired with the current customer info, validated and then saved.
        val validate = ProfileEditLambda(this, 2)
        val save = ProfileEditLambda(this, 3)
        // Clicks pass skipWhen against loading, which mode 3 drives through trackLoading. Each
        // remaining click is paired with the latest customer info, dropped if mode 2 returns
        // false, and saved; save errors are already completed inside mode 3.
        addDisposable(
            saveClicks.observable()
                .skipWhen(loading.observable)
                .withLatest(customerInfoInteractor.execute())
                .filter { validate(it) as Boolean }
                .flatMapCompletable { save(it) as CompletableSource }
                .subscribe({ }, errorHandler)
        )

        val openChangePassword = ProfileEditLambda(this, 4)
        addDisposable(changePasswordClicks.observable().subscribe { openChangePassword(it) })

        val openChangeEmail = ProfileEditLambda(this, 5)
        addDisposable(changeEmailClicks.observable().subscribe { openChangeEmail(it) })

        // Every account type is offered, in declaration order.
        accountTypeField.items.consumer().accept(AccountType.values().toList())

        val showPrefixDialog = ProfileEditLambda(this, 6)
        // Covers the unchecked cast of the dialog result to MaybeSource<String>.
        @Suppress("UNCHECKED_CAST")
        addDisposable(
            phonePrefixClicks.observable()
                .flatMapMaybe { showPrefixDialog(it) as MaybeSource<String> }
                .subscribe(phonePrefix.consumer())
        )

        // take(1) fills the form from the first emission only, so later customer updates cannot
        // overwrite edits in progress.
        val fillFields = ProfileEditLambda(this, 7)
        addDisposable(
            customerInfoInteractor.execute()
                .take(1)
                .subscribe { fillFields(it) }
        )
    }
}
