/*
 * Presentation model for the web payment screen, holding CSS, loading and redirect-whitelist state
 * plus relays for payment requests, order completion and errors. onCreate loads the CSS and
 * whitelist into state, lets an order signal switch loading on, and dispatches payment requests
 * and errors through PaymentActionLambda kinds 1 and 2, registering each subscription with
 * addDisposable.
 */
package app.payment

import app.belrinor.ui.DispatchConsumer
import app.dispatch2.StateFactory
import io.reactivex.internal.functions.Functions
import app.util.BindingUtils
import app.presentation.Bindings
import com.wellarix.data.firebase.FirebaseApi
import com.wellarix.domain.payment.GetPaymentCSSInteractor
import app.address.BasePresentationModel
import me.dmdev.rxpm.action

class PaymentViewModel(val paymentCssInteractor : GetPaymentCSSInteractor, val firebaseApi: FirebaseApi, val isEnabled: Boolean)
    : BasePresentationModel() {

    val cssSubject = StateFactory.createState(this, null as String?, 7)
    val paymentRequestSubject = BindingUtils.relay<String>(this, null)
    val orderSubject = BindingUtils.relay<Unit>(this, null)
    val loadingSubject = StateFactory.createState(this, false, 6)
    val whiteListSubject = StateFactory.createState(this, emptyList<String>(), 6)
    val errorSubject = BindingUtils.relay<Unit>(this, null)

    override val eventRelay = action<Unit> { PaymentActionLambda(this@PaymentViewModel, 0)(this) as io.reactivex.Observable<*> }

    override fun onCreate(){
        // CSS failures go to RxJava's ON_ERROR_MISSING handler, the same one used when no error
        // callback is given.
        addDisposable(paymentCssInteractor.execute().subscribe(Bindings.toConsumer(cssSubject), Functions.ON_ERROR_MISSING))

        addDisposable(Bindings.toObservable(paymentRequestSubject).subscribe(DispatchConsumer(PaymentActionLambda(this, 1), 26)))
        // Order completion sets loading to true; only the payment request path in
        // PaymentActionLambda sets it back to false.
        addDisposable(Bindings.toObservable(orderSubject).map(
            { true }).subscribe(Bindings.toConsumer(loadingSubject)))

        addDisposable(firebaseApi.redirectWhiteList()
            .subscribe(Bindings.toConsumer(whiteListSubject), firstSubject))

        addDisposable(Bindings.toObservable(errorSubject).subscribe(DispatchConsumer(PaymentActionLambda(this, 2), 27)))
    }

    /**
     * Cancelling the checkout goes back, as an error does.
     */
    val cancelCheckout get() = errorSubject
}
