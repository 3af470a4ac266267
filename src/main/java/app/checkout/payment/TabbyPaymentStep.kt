/*
 * Supplies the first and last steps of CheckoutOrchestrator's chain, reading interactors from that
 * orchestrator.
 */
package app.checkout.payment

import app.cart.data.Cart2
import com.wellarix.data.gateway.CheckQtyResponse
import com.wellarix.domain.customer.CustomerInfo

/** Kind 0 checks item availability for the checkout details; any other kind creates the Tabby payment. */
class TabbyPaymentStep(
    private val owner: CheckoutOrchestrator,
    private val kind: Int
) : Function1<Any, Any> {
    override fun invoke(value: Any): Any {
        return when (kind) {
            // The availability response goes through CartCheckMapper for the cart. When that
            // succeeds, the original details Triple is emitted again so the next step gets the
            // same input; a failure stops the chain.
            0 -> {
                val details = value as Triple<*, *, *>
                return owner
                    .cartCheckItemsAvailabilityInteractor
                    .invoke()
                    .flatMap { response: CheckQtyResponse -> CartCheckMapper(details.first as Cart2)(response).map { details } }
            }

            else -> {
                // Expects the Pair built by PairWithDetailsMapper: the details Triple first, the
                // payment id second.
                val (details, paymentId) = value as Pair<*, *>
                val (cart, customerInfo, orders) = details as Triple<*, *, *>
                return owner.createTabbyPaymentInteractor.invoke(
                    cart as Cart2,
                    paymentId as String,
                    customerInfo as CustomerInfo,
                    orders as List<OrderHistory>
                )
            }
        }
    }
}
