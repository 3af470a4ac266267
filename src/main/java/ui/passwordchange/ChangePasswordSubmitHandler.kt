package ui.passwordchange

import app.presentation.Bindings
import io.reactivex.Completable
import app.config.LoginOpen
import com.wellarix.data.analytics.OpenedFrom
import com.wellarix.data.system.CheckInactivityScheduler
import me.dmdev.rxpm.bindProgress

class ChangePasswordSubmitHandler(
    private val viewModel: ChangePasswordViewModel
) : (Pair<*, Triple<*, *, *>>) -> Completable {
    override fun invoke(pair: Pair<*, Triple<*, *, *>>): Completable {
        Bindings.sinkConsumer(viewModel.currentPasswordState.error).accept("")
        // The triple holds current, new and repeat passwords; only the first two are sent.
        val currentPassword = pair.second.first as String
        val newPassword = pair.second.second as String
        // Loading state is bound to the request; once changed, login opens tagged as opened from
        // profile. A failure is shown and ends only this request.
        val request = viewModel.changePasswordInteractor.execute(currentPassword, newPassword)
            .bindProgress(Bindings.stateConsumer(viewModel.loadingState))
            // The customer's idle log-out goes with the log-out (as on My account's Log out).
            .doOnComplete { viewModel.getKoin().get<CheckInactivityScheduler>().cancelInactivityCheckWork() }
            .doOnComplete { viewModel.sendNavigationMessage(LoginOpen(OpenedFrom.LoginOpenFrom.ProfileOpen)) }
            .doOnError(viewModel.messageSender)
        return request.onErrorComplete()
    }
}
