package signup

import app.presentation.Bindings
import app.login.InputControls as c_2
import com.wellarix.data.analytics.OpenedFrom
import com.wellarix.domain.customer.AccountType
import com.wellarix.domain.customer.Country
import com.wellarix.domain.customer.interactors.LoginInteractor
import com.wellarix.domain.customer.interactors.RegisterIndividualInteractor
import com.wellarix.domain.verification.PasswordComplexity
import dialog.DialogControls
import errors.ErrorMessageMapper
import app.address.BasePresentationModel
import app.util.BindingUtils
import rxadapters.RxConsumerAdapter
import rxadapters.RxFunctionAdapter
import rxcombine.ObservableCombiners
import rxops.StreamOperators
import app.dispatch2.StateFactory
import toggle.ButtonBinder

class SignUpViewModel(
    val registerIndividualInteractor: RegisterIndividualInteractor,
    val loginInteractor: LoginInteractor,
    val openedFrom: OpenedFrom.SignUpOpenFrom
) : BasePresentationModel() {

    var passwordResetPending = false

    /**
     * Clears the pending flag so a later use of this model does not start with it still set.
     */
    override fun onDestroy() {
        passwordResetPending = false
    }

    val loadingState = StateFactory.createState(this, false, 6)
    val passwordComplexity = StateFactory.createState(this, PasswordComplexity.NONE, 6)
    val password = StateFactory.createState(this, "", 4)
    val termsAccepted = StateFactory.createState(this, false, 6)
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
    val termsChecked = ButtonBinder.newButton(this, true)
    val newsletterChecked = ButtonBinder.newButton(this, true)
    val marketingChecked = ButtonBinder.newButton(this, true)

    override val displayed = DialogControls.newDialogControl(this)

    val enabled = DialogControls.newDialogControl(this)

    val errorSink = ErrorMessageMapper.create(this)

    val emailEvents = BindingUtils.createRelay(this, null)
    val passwordEvents = BindingUtils.createRelay(this, null)
    val accountTypeEvents = BindingUtils.createRelay(this, null)
    val loginEvents = BindingUtils.createRelay(this, null)
    val isLoggedIn = StateFactory.createState(this, false, 6)
    val loadingEvents = BindingUtils.createRelay(this, null)
    val termsEvents = BindingUtils.createRelay(this, null)
    val successEvents = BindingUtils.createRelay(this, null)
    val failureEvents = BindingUtils.createRelay(this, null)

    val termsVisible = StateFactory.createState(this, true, 6)
    val southAfricaFlag = StateFactory.createState(this, false, 6)
    val kuwaitOrMoroccoFlag = StateFactory.createState(this, false, 6)
    val personalFlag = StateFactory.createState(this, false, 6)
    val uaeFlag = StateFactory.createState(this, false, 6)
    val errorEvents = BindingUtils.createRelay(this, null)

    val dialogVisible = DialogControls.newDialogControl(this)

    val countryCodeInput = StateFactory.createState<String?>(this, null, 5)

    /**
     * Pushes the code into countryCodeInput through the same binding consumer the streams use.
     */
    fun emitCountryCode(countryCode: String) {
        Bindings.toBindingConsumer(countryCodeInput).accept(countryCode)
    }

    override fun onCreate() {
        addDisposable(
            Bindings.toUnwrapped(emailEvents)
                .filter(RxFunctionAdapter(SignUpStreamHandler(this, 4), 10))
                .subscribe(RxConsumerAdapter(SignUpStreamHandler(this, 5), 12))
        )

        addDisposable(
            Bindings.toUnwrapped(passwordEvents)
                .filter(RxFunctionAdapter(SignUpStreamHandler(this, 6), 17))
                .subscribe(RxConsumerAdapter(SignUpStreamHandler(this, 7), 13))
        )
        // flatMapMaybe drops error events whose handler result is empty, so errorMessage keeps its
        // last value for them.
        addDisposable(
            Bindings.toUnwrapped(errorEvents)
                .flatMapMaybe(RxFunctionAdapter(SignUpStreamHandler(this, 8), 18))
                .subscribe(Bindings.toBindingConsumer(errorMessage))
        )

        // Each login event is mapped to a boolean and written into isLoggedIn.
        addDisposable(
            Bindings.toUnwrapped(loginEvents)
                .map(RxFunctionAdapter(SignUpStreamHandler(this, 9), 19))
                .subscribe(Bindings.toBindingConsumer(isLoggedIn))
        )
        // accountTypeEvents is forwarded into accountType, so values sent into the relay after
        // this subscription also update the state.
        addDisposable(
            Bindings.toUnwrapped(accountTypeEvents)
                .subscribe(Bindings.toBindingConsumer(accountType))
        )
        // Each loading event is paired with the current loadingState, so the mapped result can
        // depend on the previous state before it is written back into loadingState.
        addDisposable(
            StreamOperators.pairWithLatest(Bindings.toUnwrapped(loadingEvents), loadingState.asObservable())
                .map(RxFunctionAdapter(SignUpMappers.LOADING_STATE, 11))
                .subscribe(loadingState.consumer)
        )
        addDisposable(
            Bindings.toUnwrapped(phoneNumber.input)
                .map(RxFunctionAdapter(SignUpMappers.PASSWORD_COMPLEXITY, 12))
                .subscribe(Bindings.toBindingConsumer(passwordComplexity))
        )
        // Terms requests the handler rejects never reach the acceptance check below.
        val termsRequests = Bindings.toUnwrapped(termsEvents)
            .filter(RxFunctionAdapter(SignUpStreamHandler(this, 10), 13))
        // Each remaining request is combined with the latest termsAccepted value; toggling
        // termsAccepted alone is not meant to emit anything here.
        addDisposable(
            ObservableCombiners.withLatestFrom(termsRequests, termsAccepted.asObservable())
                .subscribe(RxConsumerAdapter(SignUpStreamHandler(this, 0), 8))
        )
        addDisposable(
            Bindings.toUnwrapped(successEvents)
                .subscribe(RxConsumerAdapter(SignUpStreamHandler(this, 1), 10))
        )
        addDisposable(
            Bindings.toUnwrapped(failureEvents)
                .subscribe(RxConsumerAdapter(SignUpStreamHandler(this, 2), 11))
        )
        addDisposable(
            phoneNumber.value.asObservable()
                .filter(RxFunctionAdapter(PasswordChangeFilter.INSTANCE, 15))
                .map(RxFunctionAdapter(SignUpStreamHandler(this, 3), 16))
                .subscribe(Bindings.toBindingConsumer(password))
        )

        // This block runs after every subscription above is in place, so values pushed here reach
        // those subscribers. Moving it earlier would lose the accountTypeEvents value.
        when (Country.getSharedOrDefault()) {
            Country.SOUTH_AFRICA -> {
                Bindings.toBindingConsumer(termsVisible).accept(false)
                Bindings.toBindingConsumer(southAfricaFlag).accept(true)
                // South African sign-ups are always personal accounts.
                accountType.consumer.accept(AccountType.PERSONAL)
                // The same value also goes through accountTypeEvents so anything listening on the
                // relay sees it, not only the state.
                accountTypeEvents.inputConsumer().accept(AccountType.PERSONAL)
                Bindings.toBindingConsumer(personalFlag).accept(true)
            }

            // Only uaeFlag is set here; termsVisible and the other flags keep their defaults.
            Country.UNITED_ARAB_EMIRATES -> {
                Bindings.toBindingConsumer(uaeFlag).accept(true)
                // Default phone prefix for the United Arab Emirates.
                errorMessage.consumer.accept("050")
            }

            in arrayOf(Country.KUWAIT, Country.MOROCCO) -> Bindings.toBindingConsumer(kuwaitOrMoroccoFlag).accept(true)

            else -> {}
        }
    }
}
