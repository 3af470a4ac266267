/*
 * Login sheet presenter that adds registration and password-recovery navigation to the shared
 * login flow. performLogin marks busy and runs the interactor's login on the main thread while
 * loading tracks progress. On completion it logs analytics, sends the logged-in navigation message
 * and sets registerErrorMessage. onCreate runs the base setup first, may load a CMS note for Saudi
 * Arabia, and wires two relays that each navigate only while busy is false.
 */
package app.login

import app.config.LoggedInNavigation
import io.reactivex.Completable
import io.reactivex.Single
import app.presentation.Bindings
import app.presentation.ObservableField
import com.wellarix.data.analytics.OpenedFrom
import com.wellarix.data.gateway.StoreConfigGateway
import com.wellarix.data.storage.SharedPreferencesDataSource
import com.wellarix.domain.catalog.interactors.RetailRocketInteractor
import com.wellarix.domain.cmsblock.CmsBlocksInteractor
import com.wellarix.domain.customer.Country
import com.wellarix.domain.customer.CustomerCredentials
import com.wellarix.domain.customer.interactors.CredentialSuggestionInteractor
import com.wellarix.domain.customer.interactors.CredentialsInteractor
import com.wellarix.domain.customer.interactors.LoginInteractor
import io.reactivex.android.schedulers.AndroidSchedulers
import app.util.BindingUtils
import config.RecoveryPasswordOpen as SecondaryScreen // the sheet's forgot-password button opens the password recovery (as LoginPresentationModel)
import app.config.UserRegistrationOpen
import me.dmdev.rxpm.Action
import me.dmdev.rxpm.bindProgress
import app.dispatch2.StateFactory
import app.belrinor.ui.DispatchConsumer

class RegisterPresenter(
    loginInteractor: LoginInteractor,
    credentialsInteractor: CredentialsInteractor,
    credentialSuggestionInteractor: CredentialSuggestionInteractor,
    retailRocketInteractor: RetailRocketInteractor,
    openedFrom: OpenedFrom.LoginOpenFrom,
    val cmsBlocksInteractor: CmsBlocksInteractor,
    val storeConfigGateway: StoreConfigGateway,
    sharedPreferencesDataSource: SharedPreferencesDataSource
) : LoginPresenterBase(loginInteractor, credentialsInteractor, credentialSuggestionInteractor, retailRocketInteractor, openedFrom, sharedPreferencesDataSource) {

    val loginOpenFrom = openedFrom
    val registerErrorMessage: ObservableField<Unit?> = StateFactory.state(this, null, 7)
    val registerSuccessRelay: Action<Unit> = BindingUtils.action(this, null)
    val registerNoteRelay: Action<Unit> = BindingUtils.action(this, null)
    val registerFailureMessage: ObservableField<String?> = StateFactory.state(this, null, 7)
    val noteKey = "register_note"

    override fun performLogin(credentials: CustomerCredentials, remember: Boolean): Completable {
        // Set before the request so register and recovery taps are ignored while a login is under
        // way.
        busy = true
        // observeOn moves progress and completion work to the main thread; bindProgress pushes
        // true into loading on subscribe and false when the request ends.
        return loginInteractor.execute(credentials, remember).observeOn(AndroidSchedulers.mainThread())
            .bindProgress(Bindings.consumer(loading))
            .doOnComplete {
                // Logged in: reported, announced, and the sheet closes.
                analytics.login(null, loginOpenFrom.text)
                sendNavigationMessage(LoggedInNavigation)
                Bindings.stateConsumer(registerErrorMessage).accept(Unit)
            }
    }

    override fun onCreate() {
        // Base wiring runs first, subscribing the credential streams and the login pipeline.
        super.onCreate()
        // When loyalty is on but its feature flag is off, the register_note CMS block is stored in
        // registerFailureMessage; otherwise Unit is emitted so both branches reach the same
        // consumer, and failures go to errorHandler.
        if (Country.getSharedOrDefault() == Country.SAUDI_ARABIA) {
            addDisposable(storeConfigGateway.loadStoreConfig().flatMap { config ->
                if (config.isLoyaltyGuruEnabled && !config.loyaltyGuruFFEnabled) {
                    cmsBlocksInteractor.execute(noteKey).map { note -> Bindings.set(registerFailureMessage, note) }
                } else {
                    Single.just(Unit)
                }
            }.subscribe(DispatchConsumer(CredentialsCheckLambda.unitAccept, 14), errorHandler))
        }
        // busy guards against double taps: the first tap navigates and sets busy, and a second tap
        // before onUnbind or reportError does nothing.
        addDisposable(Bindings.observable(registerSuccessRelay).subscribe(DispatchConsumer({ _: Unit ->
            if (!busy) {
                navigate(UserRegistrationOpen(loginOpenFrom.toSignUpOpenFrom()))
                Bindings.consumer(registerErrorMessage).accept(Unit)
                busy = true
            }
        }, 15)))
        // Same guard as the register relay, but this relay opens the password recovery screen.
        addDisposable(Bindings.observable(registerNoteRelay).subscribe(DispatchConsumer({ _: Unit ->
            if (!busy) {
                navigate(SecondaryScreen)
                Bindings.consumer(registerErrorMessage).accept(Unit)
                busy = true
            }
        }, 16)))
        analytics.loginOpen(loginOpenFrom.text)
    }
}
