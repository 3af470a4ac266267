package app.checkout.payment

import app.core.dispatch.ActionDispatcher
import app.events.EventProcessor
import io.reactivex.Observable as n
import com.wellarix.data.gateway.CredentialsGateway
import com.wellarix.domain.cart.interactors.CartCheckItemsAvailabilityInteractor
import com.wellarix.domain.cart.interactors.CartInteractor
import com.wellarix.domain.customer.GuestCredentials
import com.wellarix.domain.customer.interactors.CustomerInfoInteractor
import com.wellarix.domain.delivery.CurrentShippingAddressInteractor
import com.wellarix.domain.order.AllOrdersInteractor
import com.wellarix.domain.payment.CreateTabbyPaymentInteractor
import com.wellarix.domain.payment.SetPaymentMethodOnCartInteractor

/**
 * Credentials are read once, when this object is built. The guest or customer source stays fixed
 * for its lifetime.
 */
class CheckoutOrchestrator constructor(
    cartInteractor: CartInteractor,
    allOrdersInteractor: AllOrdersInteractor,
    customerInfoInteractor: CustomerInfoInteractor,
    val createTabbyPaymentInteractor: CreateTabbyPaymentInteractor,
    val setPaymentMethodOnCartInteractor: SetPaymentMethodOnCartInteractor,
    credentialsGateway: CredentialsGateway,
    currentShippingAddressInteractor: CurrentShippingAddressInteractor,
    val cartCheckItemsAvailabilityInteractor: CartCheckItemsAvailabilityInteractor,
) {
    // Guests use the current shipping address, signed-in customers their info and orders
    private val checkoutSource = if (credentialsGateway.currentCredentials() is GuestCredentials) {
        // firstOrError keeps only the first combined value. It errors if any source completes
        // before emitting.
        n.combineLatest(
            cartInteractor.execute(),
            currentShippingAddressInteractor.execute(),
            ActionDispatcher(this, 8)
        ).firstOrError()
    } else {
        n.combineLatest(
            cartInteractor.execute(),
            customerInfoInteractor.execute(),
            allOrdersInteractor.execute(),
            EventProcessor(2)
        ).firstOrError()
    }

    /**
     * The steps must run in this order: the availability check, then setting the payment method,
     * then creating the payment. Each step consumes the previous step's output.
     */
    fun createCheckoutFlow() = checkoutSource
        .flatMap(FunctionAdapter(TabbyPaymentStep(this, 0), 2))
        .flatMap(FunctionAdapter(SetPaymentMethodStep2(this), 3))
        .flatMap(FunctionAdapter(TabbyPaymentStep(this, 1), 4))
}
