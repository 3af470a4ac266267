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
import io.reactivex.rxkotlin.combineLatest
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
        // The form is enabled only while unauthenticated and no login is running, and stays
        // disabled once authenticated. Uninitialized leaves it unchanged. The subscription ends on
        // pause and is made again on each resume.
        authStateInteractor.execute().combineLatest(isProcessing.observable).subscribe { (authState, isProcessing) ->
            when (authState) {
                is AuthState.Unauthenticated -> applyLoginFormEnabled(enabled = !isProcessing)
                is AuthState.Authenticated -> applyLoginFormEnabled(enabled = false)
                is AuthState.Uninitialized -> {
                    // do nothing
                }
            }
        }.untilPause()
    }

    override fun onCreate() {
        super.onCreate()

        // True shows loading. False reports completion and then leaves the screen.
        loadingSignal.observable.subscribe { loading ->
            if (loading) {
                sendMessage(LoadingMessage())
            } else {
                sendMessage(LoadingCompleteMessage())
                navigateBackToPreviousScreen()
            }
        }.untilDestroy()

        dismissSignal.observable.subscribe { sendMessage(DismissMessage()) }.untilDestroy()

        navigationSubject.observable
            .map { createSubjectNavigationMessage() }
            .subscribe(this::sendMessage)
            .untilDestroy()

        // Every emission re-enables the fields and opens shipping. The map is used only for these
        // side effects, and its result is discarded.
        guestCheckoutInteractor
            .execute()
            .map {
                enableLoginFields()
                navigateToShipping()
            }
            .subscribe()
            .untilDestroy()

        loginError.observable
            .doOnNext(this::showError)
            .subscribe()
            .untilDestroy()
    }

    val isRememberMeChecked = state(false)
    val isProcessing = state(false)
    val errorMessage = state<String>()
    val loadingSignal = action<Boolean>()
    val dismissSignal = action<Unit>()
    val navigationSubject = action<Unit>()
    val openedFrom: OpenedFrom.LoginOpenFrom = openedFrom

    override fun performLogin(credentials: CustomerCredentials, rememberMe: Boolean): Completable {
        // Marks a login started by the user, so showError reports only failures that follow it.
        busy = true
        isProcessing.consumer.accept(true)
        // Results are observed on the main thread, where progress and isProcessing are updated. In
        // this chain isProcessing is cleared only on completion.
        return loginInteractor.execute(credentials, rememberMe)
            .observeOn(AndroidSchedulers.mainThread())
            .bindProgress(loadingState.consumer)
            .doOnComplete { isProcessing.consumer.accept(false) }
    }

    /**
     * Processing is always cleared. A message is sent only while busy: null or empty dismisses,
     * any other text is shown.
     */
    private fun showError(message: String?) {
        isProcessing.consumer.accept(false)
        if (busy) {
            if (message.isNullOrEmpty()) {
                sendMessage(DismissMessage())
            } else {
                sendMessage(ShowErrorMessage(message))
            }
        }
    }

    private fun enableLoginFields() {
        busy = false
        isProcessing.consumer.accept(false)
    }

    private fun navigateToShipping() {
        // The cart counts as fresh when it has not yet been fetched or updated.
        val isFreshCart = !cartInteractor.isCartFetchedOrUpdated()
        sendMessage(NavigateToShipping(isFreshCart))
    }

}
