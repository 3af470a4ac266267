/*
 * Places an order for a cart and reports failures to Crashlytics, with the branch picked by kind:
 * kind 0 logs a Throwable, while any other kind starts the order request and uses a kind 0
 * instance as its error logger.
 */
package app.checkout2

import app.cart.data.Cart2
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.wellarix.domain.customer.Country
import kotlin.jvm.internal.Lambda

class PaymentFlowLambda(val viewModel: PaymentMethodsViewModel, val methodType: PaymentMethodType, val kind: Int): Lambda<Any>(1), Function1<Any?, Any> {

    override fun invoke(p1: Any?) : Any = when(kind) {
        // The kind 0 branch returns the Unit result of recordException. Any argument that is not a
        // Throwable fails the cast with ClassCastException.
        0 -> (p1 as Throwable).let {
            val error = Throwable("Order not placed but payed for methodType: " + methodType + ", in country "
                    + Country.sharedOrDefault + ", with error: " + it.message)
            Firebase.crashlytics.recordException(error)
        }
        else -> (p1 as Cart2).let { cart ->
            val orderErrorLogger = PaymentFlowLambda(viewModel, methodType, 0)
            viewModel.placeOrderInteractor(cart.cartId)
                    .toObservable()
                    .retry(3)
                    .singleOrError()
                    .doOnError { orderErrorLogger(it) }
                    .map(ResultMapper.stringToResult::invoke)
        }
    }

}
