/*
 * Drives a login form: email and password text are combined into credentials, and each tap on the
 * validation action is checked against the stored freeze time and attempt count. The credentials
 * that pass are tested for blank fields and a bad email before a login request runs. Every
 * subscription is registered with addDisposable in onCreate, and one shared tap stream feeds all
 * checks. The loading state disables the form, and subclasses share the busy flag to block
 * repeated actions.
 */
package app.login

import ai.CombineFunctions
import app.address.BasePresentationModel
import app.account.AccountDialog
import app.binder.ButtonBinder
import io.reactivex.Completable
import io.reactivex.Observable
import app.presentation.Bindings
import app.presentation.ObservableField
import com.wellarix.data.analytics.OpenedFrom
import com.wellarix.data.storage.SharedPreferencesDataSource
import com.wellarix.domain.catalog.interactors.RetailRocketInteractor
import com.wellarix.domain.customer.CustomerCredentials
import com.wellarix.domain.customer.interactors.CredentialSuggestionInteractor
import com.wellarix.domain.customer.interactors.CredentialsInteractor
import com.wellarix.domain.customer.interactors.LoginInteractor
import app.util.BindingUtils
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.withLatestFrom
import me.dmdev.rxpm.Action
import me.dmdev.rxpm.skipWhileInProgress
import app.dispatch2.StateFactory
import app.belrinor.ui.DispatchConsumer
import io.reactivex.functions.Function3

abstract class LoginPresenterBase(
    val loginInteractor: LoginInteractor,
    val credentialsInteractor: CredentialsInteractor,
    val credentialsSuggestionInteractor: CredentialSuggestionInteractor,
    retailRocketInteractor: RetailRocketInteractor,
    val openedFrom: OpenedFrom.LoginOpenFrom,
    val sharedPreferencesDataSource: SharedPreferencesDataSource,
) : BasePresentationModel() {

    /**
     * Subclasses set this when a login or navigation starts; here it is cleared by reportError and
     * onUnbind, so after one action runs, further actions wait until an error arrives or the
     * screen is unbound.
     */
    var busy: Boolean = false

    val loading = StateFactory.state(this, false, 6)
    val enabled = StateFactory.state(this, true, 6)

    val validationRelay: Action<Unit> = BindingUtils.action(this, null)
    val errorRelay: Action<Unit> = BindingUtils.action(this, null)
    val emailField = InputControls.r(this)
    val passwordField = InputControls.r(this)
    val rememberCredentials = ButtonBinder.checkState(this, false)
    val errorMessage: ObservableField<String?> = StateFactory.state(this, null, 5)

    val lifecycleSignal = AccountDialog<Unit, Unit>(this)

    /**
     * Shows the message through errorMessage and clears busy so the user can try again.
     */
    fun reportError(text: String) {
        Bindings.consumer(errorMessage).accept(text)
        busy = false
    }

    override fun onUnbind() {
        busy = false
    }

    override fun onCreate() {
        addDisposable(credentialsInteractor.execute().subscribe(DispatchConsumer(LoginActionLambda(this, 2), 10)))
        addDisposable(credentialsSuggestionInteractor.execute().subscribe(DispatchConsumer(LoginActionLambda(this, 3), 11)))

        // A tap reaches withLatestFrom(credentialsInput) below only after both field streams have
        // emitted at least once; until then the tap is dropped.
        val credentialsInput = Observable.combineLatest(
            emailField.text.observable,
            passwordField.text.observable,
            CombineFunctions.toPair
        ).map(LambdaDispatcher(CredentialsCheckLambda.credentialsFromPair, 4) as io.reactivex.functions.Function<Pair<Any?, Any?>, CustomerCredentials>)

        // Login clicks are checked against the stored freeze start time and attempt count
        val loginClicks = Bindings.observable(validationRelay).filter(LambdaDispatcher(LoginActionLambda(this, 7), 5))
        // withLatestFrom ignores taps until both preference streams have emitted; a null freeze
        // time becomes 0L in the pair.
        val freezeStartTime = sharedPreferencesDataSource.getLoginFreezeStartTime().toObservable()
        val loginAttempts = sharedPreferencesDataSource.getLoginAttempts().toObservable()
        val checkedCredentials = loginClicks
            .withLatestFrom(freezeStartTime, loginAttempts, Function3 { _: Unit, time: Long?, attempts: Int -> Pair(time ?: 0L, attempts) })
            .flatMapSingle(LambdaDispatcher(LoginActionLambda(this, 1), 0) as io.reactivex.functions.Function<Pair<Long, Int>, io.reactivex.Single<Any>>)
            .filter(LambdaDispatcher(CredentialsCheckLambda.truthyCheck, 1))
            .withLatestFrom(credentialsInput) { _, credentials -> credentials }
            // one check per tap for every stream below: a passed freeze's reset answers later, off the main thread
            .share()

        val blankCheck = checkedCredentials.map(LambdaDispatcher(CredentialsCheckLambda.blankCredentialsCheck, 6)).cast(Boolean::class.javaObjectType)
        val emailCheck = checkedCredentials.map(LambdaDispatcher(CredentialsCheckLambda.invalidEmailCheck, 7)).cast(Boolean::class.javaObjectType)

        addDisposable(blankCheck
            .filter(LambdaDispatcher(CredentialsCheckLambda.booleanIdentity, 28))
            .doOnNext(DispatchConsumer(EmptyFieldErrorLambda(this), 7))
            .subscribe())

        // Both checks come from the same shared tap, so zip pairs the email and blank results of
        // each tap in order.
        addDisposable(Observables.zip(emailCheck, blankCheck)
            .filter(LambdaDispatcher(CredentialsCheckLambda.pairFalseCheck, 29))
            .doOnNext(DispatchConsumer(IncorrectCredentialsLambda(this), 8))
            .subscribe())

        // withLatestFrom subscribes to blankCheck and emailCheck before checkedCredentials, so the
        // shared stream updates both checks first and this chain sees that tap's own results;
        // credentials are then read again for the latest field text.
        val loginRequests = checkedCredentials
            .withLatestFrom(blankCheck, emailCheck)
            .filter(LambdaDispatcher(CredentialsCheckLambda.tripleNeitherCheck, 2))
            .withLatestFrom(credentialsInput) { _, credentials -> credentials }

        // skipWhileInProgress drops requests while loading is true, so a tap during a running
        // login starts nothing.
        addDisposable(loginRequests.withLatestFrom(rememberCredentials.state.observable)
            .skipWhileInProgress(loading.observable)
            .flatMapCompletable(LambdaDispatcher(LoginActionLambda(this, 6), 3) as io.reactivex.functions.Function<Pair<CustomerCredentials, Boolean>, io.reactivex.Completable>)
            .subscribe())

        // The form is enabled exactly when nothing is loading.
        addDisposable(loading.observable
            .map { isLoading -> !isLoading }
            .subscribe(Bindings.consumer(enabled)))

        addDisposable(Bindings.observable(errorRelay).subscribe(DispatchConsumer(LoginActionLambda(this, 8), 9)))
    }

    /**
     * Login request supplied by a subclass, given the credentials and whether to remember them.
     */
    abstract fun performLogin(
        credentials: CustomerCredentials,
        remember: Boolean,
    ): Completable

}
