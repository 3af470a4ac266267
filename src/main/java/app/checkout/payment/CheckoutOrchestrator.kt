/*
 * Runs a Tabby checkout as one RxJava Single. It first gathers the cart plus either the shipping
 * address or the customer info and orders. It then checks item availability, sets Tabby as the
 * cart's payment method and creates the Tabby payment. Each step gets the previous output as Any
 * and casts it, so the shapes must line up: a Triple, the same Triple, then a Pair of that Triple
 * and a payment id.
 */
package app.checkout.payment

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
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
        // The guest check runs once, at construction. combineLatest waits until every source has
        // emitted, and firstOrError keeps only the first combined value, failing if a source
        // completes without emitting.
        n.combineLatest(
            cartInteractor.execute(),
            currentShippingAddressInteractor.execute(),
            BiFunction { cart: Any, address: Any -> Triple(cart, address, emptyList<OrderHistory>()) }
        ).firstOrError()
    } else {
        n.combineLatest(
            cartInteractor.execute(),
            customerInfoInteractor.execute(),
            allOrdersInteractor.execute(),
            Function3 { cart: Any, customerInfo: Any, orders: Any -> Triple(cart, customerInfo, orders) }
        ).firstOrError()
    }

    /**
     * The steps run in order, each only after the previous Single succeeds, and an error skips the
     * rest. The casts are needed because each step returns Any.
     */
    fun createCheckoutFlow() = checkoutSource
        .flatMap { TabbyPaymentStep(this, 0)(it) as io.reactivex.Single<Any> }
        .flatMap { SetPaymentMethodStep2(this)(it) as io.reactivex.Single<Any> }
        .flatMap { TabbyPaymentStep(this, 1)(it) as io.reactivex.Single<Any> }
}
