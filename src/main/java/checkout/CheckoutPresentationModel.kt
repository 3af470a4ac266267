/*
 * Holds the checkout container's state: a processing flag, a clear-button flag, the clear-cart
 * dialog and two relays fed by the controller. onCreate links a clear request to the dialog and
 * then to the interactor. It copies completionRelay into canProceed and turns stateRelay values
 * into BooleanHolder messages, with each subscription ending at destroy.
 */
package checkout

import app.address.BasePresentationModel
import com.wellarix.domain.cart.interactors.ClearCartInteractor
import app.config.BooleanHolder
import me.dmdev.rxpm.action
import me.dmdev.rxpm.bindProgress
import me.dmdev.rxpm.skipWhileInProgress
import me.dmdev.rxpm.state
import me.dmdev.rxpm.widget.dialogControl

class CheckoutPresentationModel(val clearCartInteractor: ClearCartInteractor) :
    BasePresentationModel() {
    val isProcessing = state(false)
    val canProceed = state(true)
    val disposables = dialogControl<Unit, ClearCartDialogResult>()
    val completionRelay = action<Boolean>()
    val clearRequest = action<Unit>()
    val stateRelay = action<Boolean>()

    override fun onCreate() {
        // Clearing the cart needs a confirmation from the dialog and is skipped while a request is running
        clearRequest.observable
            .skipWhileInProgress(isProcessing.observable)
            .flatMapMaybe {
                // Only a confirmed result passes; any other result ends without clearing.
                disposables.showForResult(Unit).filter(EqualityPredicate)
            }
            .flatMapCompletable {
                // Errors go to errorHandler and are then swallowed, so later clear requests still
                // work.
                clearCartInteractor.execute()
                    .bindProgress(isProcessing.consumer)
                    .doOnError(errorHandler)
                    .onErrorComplete()
            }
            .subscribe()
            .untilDestroy()

        completionRelay.observable
            .subscribe(canProceed.consumer)
            .untilDestroy()

        stateRelay.observable
            .subscribe { sendMessage(BooleanHolder(it)) }
            .untilDestroy()
    }
}
