package app.login

import com.wellarix.data.analytics.OpenedFrom
import com.wellarix.data.storage.SharedPreferencesDataSource
import com.wellarix.domain.cart.interactors.CartInteractor
import com.wellarix.domain.catalog.interactors.RetailRocketInteractor
import com.wellarix.domain.customer.CustomerCredentials
import com.wellarix.domain.customer.interactors.AuthStateInteractor
import com.wellarix.domain.customer.interactors.CredentialSuggestionInteractor
import com.wellarix.domain.customer.interactors.CredentialsInteractor
import com.wellarix.domain.customer.interactors.LoginInteractor
import com.wellarix.domain.storeconfig.GuestCheckoutInteractor
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import app.config.UnitSingleton04
import config.RecoveryPasswordOpen
import app.config.LoggedInNavigation
import me.dmdev.rxpm.action
import me.dmdev.rxpm.bindProgress
import me.dmdev.rxpm.state

class LoginPresentationModel(
    loginInteractor: LoginInteractor,
    credentialsInteractor: CredentialsInteractor,
    credentialSuggestionInteractor: CredentialSuggestionInteractor,
    val authStateInteractor: AuthStateInteractor,
    val cartInteractor: CartInteractor,
    val guestCheckoutInteractor: GuestCheckoutInteractor,
    retailRocketInteractor: RetailRocketInteractor,
    openedFrom: OpenedFrom.LoginOpenFrom,
    sharedPreferencesDataSource: SharedPreferencesDataSource
) : LoginPresenterBase(
    loginInteractor,
    credentialsInteractor,
    credentialSuggestionInteractor,
    retailRocketInteractor,
    openedFrom,
    sharedPreferencesDataSource
) {

    override fun onResume() {
        // Clearing busy on resume means showError stays silent until the user starts a new login.
        busy = false
        // Once logged in, with no login running, the screen closes. The subscription ends on pause
        // and is made again on each resume.
        Observables.combineLatest(authStateInteractor.execute(), isProcessing.observable)
            .subscribe(LoginModelHandler(this, 3))
            .untilPause()
    }

    override fun onCreate() {
        super.onCreate()

        // The register button opens the sign-up screen, once, unless a login is running.
        loadingSignal.observable.subscribe(LoginSignUpHandler(this)).untilDestroy()

        // The forgot-password button opens password recovery.
        dismissSignal.observable.subscribe { sendMessage(RecoveryPasswordOpen) }.untilDestroy()

        // The guest checkout button opens the guest address form.
        navigationSubject.observable
            .subscribe { sendMessage(UnitSingleton04.INSTANCE) }
            .untilDestroy()

        // The guest checkout button shows while the store allows guest checkout.
        guestCheckoutInteractor
            .execute()
            .subscribe(LoginModelHandler(this, 2))
            .untilDestroy()

        // An error shown on the form also shows the incorrect-login line.
        errorMessage.observable.map { !it.isNullOrEmpty() }.subscribe(errorMessage2.consumer).untilDestroy()

        errorMessage.observable
            .doOnNext(this::showError)
            .subscribe()
            .untilDestroy()
    }

    val isRememberMeChecked = state(false)
    val isProcessing = state(false)
    val errorMessage2 = state(false)
    val loadingSignal = action<Unit>()
    val dismissSignal = action<Unit>()
    val navigationSubject = action<Unit>()

    override fun performLogin(credentials: CustomerCredentials, rememberMe: Boolean): Completable {
        // Marks a login started by the user, so showError reports only failures that follow it.
        busy = true
        isProcessing.consumer.accept(true)
        // Results are observed on the main thread, where progress and isProcessing are updated. On
        // completion the login is logged and announced, and the refreshed cart decides whether
        // checkout goes on to delivery or the screen closes.
        return loginInteractor.execute(credentials, rememberMe)
            .observeOn(AndroidSchedulers.mainThread())
            .bindProgress(loading.consumer)
            .doOnComplete {
                enableLoginFields()
                analytics.login(null, openedFrom.text)
                sendNavigationMessage(LoggedInNavigation)
                cartInteractor.execute().subscribe(LoginModelHandler(this, 0)).untilDestroy()
            }
    }

    /**
     * Processing is always cleared. A message is shown only while busy and not null or empty.
     */
    private fun showError(message: String?) {
        isProcessing.consumer.accept(false)
        if (busy) {
            if (!message.isNullOrEmpty()) {
                sendMessage(message)
            }
        }
    }

    private fun enableLoginFields() {
        busy = false
        isProcessing.consumer.accept(false)
    }

}
