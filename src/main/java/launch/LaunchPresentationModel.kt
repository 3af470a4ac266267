/*
 * Drives the launch screen: it fetches the version state, retrying permission-denied database
 * errors, then runs start-up and, depending on that state, finishes launch, offers an optional
 * update or demands a forced one. Launch finishes by hiding loadingState and sending
 * LaunchCompletedMessage, while a store link is requested through navigationEvents. Any failure is
 * logged, shows errorDialog and then reruns onCreate, so the whole chain starts over.
 */
package launch

import com.wellarix.domain.LaunchInteractor
import com.wellarix.domain.startup.StartUpInteractor
import com.wellarix.domain.versions.VersionsState
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import app.config.LaunchCompletedMessage
import app.config.R
import me.dmdev.rxpm.command
import me.dmdev.rxpm.state
import me.dmdev.rxpm.widget.dialogControl
import ok.ErrorLogger
import org.reactivestreams.Publisher
import app.address.BasePresentationModel

class LaunchPresentationModel(
   val launchInteractor: LaunchInteractor,
   val startUpInteractor: StartUpInteractor
): BasePresentationModel() {
    /**
     * Also called again from the error dialog, so it can run several times in one model's life;
     * each run adds new subscriptions held until destroy.
     */
    override fun onCreate() {
        loadingState.consumer.accept(true)
        // Launch errors go through RetryFunction.zipWithRange; start-up then runs only after the
        // version state arrives, and a start-up failure fails the whole chain and the state is
        // dropped.
        launchInteractor.execute()
            .retryWhen { errors -> RetryFunction.zipWithRange(errors) as Publisher<*> }
            .flatMap { state: VersionsState ->
                startUpInteractor.execute().doOnError(errorHandler).andThen(Single.just(state))
            }
            .doOnSuccess { state: VersionsState? ->
                when (state) {
                    // A forced update never clears loading or completes launch; the dialog's only
                    // result asks for the store page.
                    VersionsState.MustUpdate -> {
                        forceUpdateAction.showForResult(Unit)
                            .subscribe { navigationEvents.consumer.accept(Unit) }
                            .untilDestroy()
                    }
                    VersionsState.CanUpdate -> {
                        // Optional update: UPDATE opens the store; later or cancel (closed without a
                        // result) completes launch.
                        optionalUpdateAction.showForResult(Unit)
                            .doOnComplete { loadingState.consumer.accept(false); sendMessage(LaunchCompletedMessage) }
                            .subscribe { result ->
                                if (result == UpdateDialogResult.UPDATE) {
                                    // Choosing UPDATE keeps the progress bar showing and sends no
                                    // completion message.
                                    navigationEvents.consumer.accept(Unit)
                                } else {
                                    loadingState.consumer.accept(false)
                                    sendMessage(LaunchCompletedMessage)
                                }
                            }
                            .untilDestroy()
                    }
                    else -> {
                        // Any other state, including null, completes launch at once.
                        loadingState.consumer.accept(false)
                        sendMessage(LaunchCompletedMessage)
                    }
                }
            }
            .subscribeBy(onError = {
                ErrorLogger.log()
                val onRetry: () -> Unit = { onCreate() }
                val message = resourceProvider.getString(R.string.wellarix_error_network_request)
                errorDialog.showForResult(message)
                    .subscribe { accepted -> if (accepted) onRetry() else onRetry() }
                    .untilDestroy()
            })
            .untilDestroy()
    }

    val loadingState = state(false)
    val forceUpdateAction = dialogControl<Unit, Unit>()
    val optionalUpdateAction = dialogControl<Unit, UpdateDialogResult>()
    val navigationEvents = command<Unit>()
    val errorDialog = dialogControl<String, Boolean>()

}
