/*
 * Holds the state and event streams of the sign-up form and wires them together when created. Its
 * fields are states, input controls, toggles, dialog controls and relays. A block of getters then
 * exposes them under the names the screen and submit handler use, so several getters share one
 * backing field. onCreate passes each relay subscription to addDisposable, routes events through
 * handlers or mappers back into states, and finally presets flags and defaults for the stored
 * country.
 */
package signup

import app.presentation.Bindings
import app.login.InputControls as c_2
import com.wellarix.data.analytics.OpenedFrom
import com.wellarix.domain.customer.AccountType
import com.wellarix.domain.customer.Country
import com.wellarix.domain.customer.interactors.LoginInteractor
import com.wellarix.domain.customer.interactors.PhonePrefixesInteractor
import com.wellarix.domain.customer.interactors.RegisterIndividualInteractor
import com.wellarix.domain.verification.PasswordComplexity
import dialog.DialogControls
import me.dmdev.rxpm.command
import org.koin.core.component.get
import app.address.BasePresentationModel
import app.util.BindingUtils
import app.config.AccountCreatedNavigation
import rxadapters.RxConsumerAdapter
import rxadapters.RxFunctionAdapter
import rxcombine.ObservableCombiners
import rxops.StreamOperators
import app.dispatch2.StateFactory
import toggle.ButtonBinder
import io.reactivex.Maybe

/**
 * The registration and login interactors and the sign-up source come from the creator.
 * openedFrom's text is sent with the create-account analytics event.
 */
class SignUpViewModel(
    val registerIndividualInteractor: RegisterIndividualInteractor,
    val loginInteractor: LoginInteractor,
    val openedFrom: OpenedFrom.SignUpOpenFrom
) : BasePresentationModel() {

    var passwordResetPending = false

    /**
     * Clears the pending flag each time the screen shows (again after the terms or privacy page),
     * so the form and its links answer once more.
     */
    override fun onResume() {
        passwordResetPending = false
    }

    /**
     * This is shouldDisplayAccountTypes. It starts false and is rewritten in onCreate from each
     * account-type click combined with its own latest value.
     */
    val loadingState = StateFactory.createState(this, false, 6)
    val passwordComplexity = StateFactory.createState(this, PasswordComplexity.NONE, 6)
    val password = StateFactory.createState(this, "", 4)
    val termsAccepted = StateFactory.createState(this, false, 6)
    /**
     * email, emailConfirmation and emailSecondary back the email, password and confirm-password
     * inputs, as the getters below map them.
     */
    val email = c_2.r(this)
    val emailConfirmation = c_2.r(this)
    val emailSecondary = c_2.r(this)
    val errorMessage = StateFactory.createState<String?>(this, null, 7)
    val accountType = StateFactory.createState<AccountType?>(this, null, 6)
    val firstName = c_2.r(this)
    val lastName = c_2.r(this)
    val phoneNumber = c_2.r(this)
    val address = c_2.r(this)
    val referralCode = c_2.r(this)
    /**
     * Each toggle backs two getters (termsChecked is both emailCheckBox and termsSwitch), so both
     * names read and change one value.
     */
    val termsChecked = ButtonBinder.newButton(this, true)
    val newsletterChecked = ButtonBinder.newButton(this, true)
    val marketingChecked = ButtonBinder.newButton(this, true)

    val messageDialog = DialogControls.newDialogControl<String, Unit>(this)

    /**
     * The phone prefix dialog: it takes the list of prefixes and gives back the one picked, as
     * used by choosePhonePrefix.
     */
    val enabled = DialogControls.newDialogControl<List<String>, String>(this)

    /**
     * One command behind both signUpError and accountTypeError.
     */
    val errorSink = command<Int>()

    val emailEvents = BindingUtils.createRelay<Unit>(this, null)
    val passwordEvents = BindingUtils.createRelay<Unit>(this, null)
    val accountTypeEvents = BindingUtils.createRelay<AccountType?>(this, null)
    val loginEvents = BindingUtils.createRelay<Unit>(this, null)
    /**
     * This is passwordVisibility, written from loginEvents (the visibility clicks) in onCreate.
     */
    val isLoggedIn = StateFactory.createState(this, false, 6)
    val loadingEvents = BindingUtils.createRelay<Unit>(this, null)
    val termsEvents = BindingUtils.createRelay<Unit>(this, null)
    val successEvents = BindingUtils.createRelay<Boolean>(this, null)
    val failureEvents = BindingUtils.createRelay<Boolean>(this, null)

    /**
     * This backs both phoneRequired and isPhoneReauired; it starts true and only the South Africa
     * preset sets it false.
     */
    val termsVisible = StateFactory.createState(this, true, 6)
    val southAfricaFlag = StateFactory.createState(this, false, 6)
    val kuwaitOrMoroccoFlag = StateFactory.createState(this, false, 6)
    val personalFlag = StateFactory.createState(this, false, 6)
    val uaeFlag = StateFactory.createState(this, false, 6)
    val errorEvents = BindingUtils.createRelay<Unit>(this, null)

    /**
     * The account type dialog: a list of types in, the chosen type out.
     */
    val dialogVisible = DialogControls.newDialogControl<List<AccountType>, AccountType>(this)

    val countryCodeInput = StateFactory.createState<String?>(this, null, 5)

    val loginProgress = StateFactory.createState(this, false, 6)
    val registrationStarted = command<Unit>()

    /**
     * Resolved from Koin on first access, not at construction.
     */
    private val phonePrefixesInteractor by lazy { get<PhonePrefixesInteractor>() }

    // The names the screen and the submit handler read the fields and streams by.
    val registerInteractor get() = registerIndividualInteractor
    val firstNameLayout get() = firstName
    val lastNameLayout get() = lastName
    val companyLayout get() = address
    val phoneLayout get() = phoneNumber
    val emailLayout get() = email
    val taxvatLayout get() = referralCode
    /**
     * The password and confirm inputs reuse emailConfirmation and emailSecondary rather than
     * controls of their own.
     */
    val passwordLayout get() = emailConfirmation
    val confirmLayout get() = emailSecondary
    val firstNameField get() = firstName
    val lastNameField get() = lastName
    val phoneField get() = phoneNumber
    val emailField get() = email
    val passwordField get() = emailConfirmation
    val confirmPasswordField get() = emailSecondary
    // The submit handler sends companyNameField as the tax number and srNumberField as the company.
    val companyNameField get() = referralCode
    val srNumberField get() = address
    val emailCheckBox get() = termsChecked
    val smsCheckBox get() = newsletterChecked
    val phoneCheckBox get() = marketingChecked
    val termsSwitch get() = termsChecked
    val marketingSwitch get() = newsletterChecked
    val privacySwitch get() = marketingChecked
    /**
     * phonePrefix and postcode both name errorMessage, so the prefix picked in onCreate and the
     * UAE default land in that same state.
     */
    val phonePrefix get() = errorMessage
    val postcode get() = errorMessage
    val choosePrefixClicks get() = errorEvents
    val phoneDialog get() = enabled
    val accountTypeDialog get() = dialogVisible
    val selectedOption get() = accountType
    val accountTypeSelection get() = accountTypeEvents
    val accountTypeClicks get() = loadingEvents
    val shouldDisplayAccountTypes get() = loadingState
    /**
     * The account type and tax number show together, both driven by the South Africa flag.
     */
    val showAccountType get() = southAfricaFlag
    val showTaxvat get() = southAfricaFlag
    val showCompany get() = kuwaitOrMoroccoFlag
    val showPhonePrefix get() = uaeFlag
    val isPhoneReauired get() = termsVisible
    val phoneRequired get() = termsVisible
    val passwordVisibility get() = isLoggedIn
    val passwordVisibilityClicks get() = loginEvents
    val passwordHint get() = password
    val proceedButton get() = termsEvents
    val privacyClicks get() = passwordEvents
    val firstInputFocus get() = successEvents
    val secondInputFocus get() = failureEvents
    val signUpError get() = errorSink
    val accountTypeError get() = errorSink
    val isVerifying get() = loginProgress
    /**
     * eventRelay comes from the base model; onBackButtonPressed pushes into it.
     */
    val backAction get() = eventRelay

    /** Shows the phone prefixes of the store; the one picked answers (none when closed or when the prefixes fail to come, so the next tap asks again). */
    fun choosePhonePrefix(): Maybe<String> =
        phonePrefixesInteractor.execute().flatMapMaybe { enabled.showForResult(it.values.toList()) }.onErrorComplete()

    /**
     * Hands the text to the base model's sendMessage.
     */
    fun showErrorText(message: String) = sendMessage(message)

    /** The account is made and logged in: counted, then the screen reports it. */
    fun onAccountCreated() {
        analytics.createAccount(null, openedFrom.text)
        sendNavigationMessage(AccountCreatedNavigation)
    }

    /**
     * Pushes into privacyClicks, which is passwordEvents, so the filter set in onCreate decides
     * whether the handler built with 7 runs.
     */
    fun onWellarixQualityClicked() = privacyClicks.consumer.accept(Unit)

    fun onBackButtonPressed() = eventRelay.consumer.accept(Unit)

    /**
     * Writes the code into countryCodeInput through its binding consumer.
     */
    fun emitCountryCode(countryCode: String) {
        Bindings.toBindingConsumer(countryCodeInput).accept(countryCode)
    }

    /**
     * The subscriptions must come before the country presets at the end: the preset pushed into
     * accountTypeEvents reaches accountType only because that subscription already exists.
     */
    override fun onCreate() {
        // An email event reaches the handler built with 5 only when the one built with 4 lets it
        // through.
        addDisposable(
            Bindings.toUnwrapped(emailEvents)
                .filter(RxFunctionAdapter<Unit, Boolean>(SignUpStreamHandler(this, 4), 10))
                .subscribe(RxConsumerAdapter<Unit>(SignUpStreamHandler(this, 5), 12))
        )

        addDisposable(
            Bindings.toUnwrapped(passwordEvents)
                .filter(RxFunctionAdapter<Unit, Boolean>(SignUpStreamHandler(this, 6), 17))
                .subscribe(RxConsumerAdapter<Unit>(SignUpStreamHandler(this, 7), 13))
        )
        // Each prefix-chooser click becomes a Maybe. A click that yields no value writes nothing;
        // a value goes into errorMessage, the phonePrefix state.
        addDisposable(
            Bindings.toUnwrapped(errorEvents)
                .flatMapMaybe(RxFunctionAdapter<Unit, Maybe<String>>(SignUpStreamHandler(this, 8), 18))
                .subscribe(Bindings.toBindingConsumer(errorMessage))
        )

        // Each visibility click is mapped to a Boolean, which becomes the new passwordVisibility.
        addDisposable(
            Bindings.toUnwrapped(loginEvents)
                .map(RxFunctionAdapter<Unit, Boolean>(SignUpStreamHandler(this, 9), 19))
                .subscribe(Bindings.toBindingConsumer(isLoggedIn))
        )
        addDisposable(
            Bindings.toUnwrapped(accountTypeEvents)
                .subscribe(Bindings.toBindingConsumer(accountType))
        )
        // Each account-type click is paired with loadingState's latest value, and the mapped
        // result is written back to loadingState, so the state derives from its own previous
        // value.
        addDisposable(
            StreamOperators.pairWithLatest(Bindings.toUnwrapped(loadingEvents), loadingState.observable)
                .map(RxFunctionAdapter<Pair<Unit, Boolean>, Boolean>(SignUpMappers.LOADING_STATE, 11))
                .subscribe(loadingState.consumer)
        )
        // Every password text change re-rates the complexity shown for it.
        addDisposable(
            Bindings.toUnwrapped(passwordLayout.text)
                .map(RxFunctionAdapter<String, PasswordComplexity>(SignUpMappers.PASSWORD_COMPLEXITY, 12))
                .subscribe(Bindings.toBindingConsumer(passwordComplexity))
        )
        // Proceed taps must first pass the filter built with 10.
        val termsRequests = Bindings.toUnwrapped(termsEvents)
            .filter(RxFunctionAdapter<Unit, Boolean>(SignUpStreamHandler(this, 10), 13))
        // Each passing tap is paired with the current termsAccepted value, so the handler built
        // with 0 decides knowing whether the terms were accepted.
        addDisposable(
            ObservableCombiners.withLatestFrom(termsRequests, termsAccepted.observable)
                .subscribe(RxConsumerAdapter<Pair<Unit, Boolean>>(SignUpStreamHandler(this, 0), 8))
        )
        addDisposable(
            Bindings.toUnwrapped(successEvents)
                .subscribe(RxConsumerAdapter<Boolean>(SignUpStreamHandler(this, 1), 10))
        )
        addDisposable(
            Bindings.toUnwrapped(failureEvents)
                .subscribe(RxConsumerAdapter<Boolean>(SignUpStreamHandler(this, 2), 11))
        )
        // A second path from the password text: values passing PasswordChangeFilter are mapped by
        // the handler built with 3 into password, the passwordHint state.
        addDisposable(
            passwordLayout.text.observable
                .filter(RxFunctionAdapter<String, Boolean>(PasswordChangeFilter.INSTANCE, 15))
                .map(RxFunctionAdapter<String, String>(SignUpStreamHandler(this, 3), 16))
                .subscribe(Bindings.toBindingConsumer(password))
        )

        // Countries not named here keep every flag at its initial value.
        when (Country.getSharedOrDefault()) {
            Country.SOUTH_AFRICA -> {
                // Because termsVisible backs phoneRequired, South African sign-ups do not require
                // a phone. southAfricaFlag shows the account type and tax number.
                Bindings.toBindingConsumer(termsVisible).accept(false)
                Bindings.toBindingConsumer(southAfricaFlag).accept(true)
                // South African sign-ups are always personal accounts.
                accountType.consumer.accept(AccountType.PERSONAL)
                // Also sent through accountTypeEvents, whose subscription writes the same value
                // into accountType again.
                accountTypeEvents.consumer.accept(AccountType.PERSONAL)
                Bindings.toBindingConsumer(personalFlag).accept(true)
            }

            Country.UNITED_ARAB_EMIRATES -> {
                // uaeFlag is showPhonePrefix, so the prefix field appears only for this country.
                Bindings.toBindingConsumer(uaeFlag).accept(true)
                // Default phone prefix for the United Arab Emirates.
                phonePrefix.consumer.accept("050")
            }

            in arrayOf(Country.KUWAIT, Country.MOROCCO) -> Bindings.toBindingConsumer(kuwaitOrMoroccoFlag).accept(true)

            else -> {}
        }
    }
}
