/*
 * Presents the order-complete screen: on creation it sends a BooleanHolder(true) message and
 * subscribes to two click tasks. A complete-button click runs the checkout reset and then sends a
 * JumpMarker. A deep-link click sends BelriNorDetailsOpen with destination. Both subscriptions are
 * registered through addDisposable.
 */
package belrinor

import app.address.BasePresentationModel
import app.util.BindingUtils
import app.config.BooleanHolder
import app.config.BelriNorDetailsOpen
import app.config.JumpMarker
import app.dispatch2.DispatchTask
import app.dispatch2.StateFactory
import app.presentation.ObservableField
import app.presentation.Bindings as PresentationModelBase
import com.wellarix.domain.ordercomplete.ResetCheckoutInteractor

class OrderCompletePresenter(val resetCheckoutInteractor: ResetCheckoutInteractor,
    val destination: Int
) : BasePresentationModel() {

  // facts
  val stateSubject: ObservableField<OrderCompleteState> = StateFactory.createState(this)

  // actions
  val completeButtonClicks: DispatchTask<Unit> = BindingUtils.createDispatchTask(this, null)


  val hereDeepLinkClicks: DispatchTask<Unit> = BindingUtils.createDispatchTask(this, null)

  override fun onCreate() {
    sendMessage(BooleanHolder(true))
    // A reset error is reported inside flatMap and still reaches the outer stream, where retry
    // resubscribes to the clicks. A failed reset therefore sends no JumpMarker, and later clicks
    // still work.
    addDisposable(PresentationModelBase.toObservable(completeButtonClicks)
        .flatMap { resetCheckoutInteractor.execute()
            .doOnError(messageSender)
            .andThen(io.reactivex.Observable.just(Unit)) }
        .retry()
        .doOnError(messageSender)
        .subscribe { eventRelay.consumer.accept(Unit)
            // The jump happens only after the reset completes, because andThen emits Unit after
            // completion.
            sendMessage(JumpMarker.instance)
        })

    addDisposable(PresentationModelBase.toObservable(hereDeepLinkClicks)
        .doOnError(messageSender)
        .subscribe { eventRelay.consumer.accept(Unit)
            // destination is the constructor value and is passed unchanged with false.
            sendMessage(BelriNorDetailsOpen(destination, false))
        })

  }
}
