package app.config

import androidx.work.WorkManager as p0_2
import androidx.work.WorkInfo
import java.util.UUID
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.rx2.asObservable
import app.address.BasePresentationModel
import app.binding.actionOf
import app.dispatch2.stateOf
import com.wellarix.data.storage.SharedPreferencesDataSource
import com.wellarix.data.system.CheckInactivityScheduler
import com.wellarix.domain.customer.AuthState
import com.wellarix.domain.customer.interactors.AuthStateInteractor
import com.wellarix.domain.navscheme.WellarixSchemeNavigator
import io.reactivex.Observable
import app.base.ErrorEvent as NavigationMessage

/**
 * Presentation model for the main screen; navigation results reach the view as NavigationMessage
 * values through sendMessage.
 */
class MainViewModel(
    private val navigator: WellarixSchemeNavigator,
    private val preferences: SharedPreferencesDataSource,
    private val authState: AuthStateInteractor,
    private val inactivityScheduler: CheckInactivityScheduler,
    private val workManager: p0_2
) : BasePresentationModel() {

    /** True until the main screen is up (MainActivity's MainScreenOpen); a deep link is navigated to then. */
    val loadingState = stateOf(true)
    val idleState = stateOf(false)

    val errorSubject = actionOf<Long>(null)
    /**
     * Each message given to this action is forwarded unchanged to sendMessage.
     */
    val messageSubject = actionOf { message: NavigationMessage -> sendMessage(message) }
    var cachedUrl: String? = null

    /** A deep link handed over by MainActivity; it waits in the navigator until [onNavigate]. */
    val deepLinkAction = actionOf { link: String -> navigator.setScheme(link) }

    /** True once the inactivity check has logged the customer out: MainActivity shows the inactivity dialog. */
    val peekAvailable get() = idleState

    override fun onCreate() {
        // While a customer is logged in, every touch (errorSubject) restarts the inactivity countdown.
        authState.execute()
            .switchMap { if (it == AuthState.CUSTOMER) errorSubject.observable else Observable.empty() }
            .subscribe { inactivityScheduler.scheduleInactivityCheckWork() }
            .untilDestroy()

        // Empty stored ids are filtered out, so workManager.a never receives an empty string;
        // lookup errors are swallowed. The work's state is followed while it changes.
        preferences.getInactivityWorkId()
            .toObservable()
            .filter(DispatchLambda.nonEmpty)
            .switchMap { workManager.getWorkInfoByIdFlow(UUID.fromString(it!!)).filterNotNull().asObservable() }
            .map(DispatchLambda.isDrafted)
            .subscribe(::trackInactivity, DispatchLambda.ignoreFailure)
            .untilDestroy()
    }

    override fun onBind() {
        // take(1) comes before the isDirty check, so navigation is tried once per call, on the
        // first non-loading value; if the navigator isn't dirty then, nothing happens.
        loadingState.observable
            .filter(DispatchLambda.notLoading)
            .take(1)
            .filter { navigator.isDirty }
            .flatMapSingle { navigator.navigate() }
            .doOnError(errorHandler)
            .subscribe(::sendMessage, DispatchLambda.ignoreLoadFailure)
            .untilDestroy()
    }

    /**
     * The check's work has succeeded once it has logged the customer out; its id is then
     * forgotten, so the inactivity dialog shows once.
     */
    private fun trackInactivity(state: Any?) {
        idleState.consumer.accept(state == WorkInfo.State.SUCCEEDED)
        if (state == WorkInfo.State.SUCCEEDED) preferences.clearInactivityWorkId().subscribe()
    }
}
