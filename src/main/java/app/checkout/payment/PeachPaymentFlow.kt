/*
 * Runs a Peach payment as a single RxJava chain. The chain takes the cart's first emission, checks
 * item availability through CartCheckMapper and sets the payment method through PaymentAuthorizer.
 * It then authorizes with the order number, the grand total as a Double, the Peach code and the
 * billing address. The constructor fields are public because PaymentAuthorizer reads
 * setPaymentMethodOnCartInteractor back from this object.
 */
package app.checkout.payment

import app.cart.data.Cart2
import com.wellarix.domain.exceptions.WellarixException
import app.checkout2.PaymentMethodType
import io.reactivex.Single as a0_2
import com.wellarix.domain.cart.interactors.CartCheckItemsAvailabilityInteractor
import com.wellarix.domain.cart.interactors.CartInteractor
import com.wellarix.domain.payment.AuthorizePeachPaymentInteractor
import com.wellarix.domain.payment.SetPaymentMethodOnCartInteractor

class PeachPaymentFlow(
    val cartInteractor: CartInteractor,
    val authorizePeachPaymentInteractor: AuthorizePeachPaymentInteractor,
    val setPaymentMethodOnCartInteractor: SetPaymentMethodOnCartInteractor,
    val cartCheckItemsAvailabilityInteractor: CartCheckItemsAvailabilityInteractor
) {

    fun authorize(paymentMethodType: PaymentMethodType, peachPaymentCode: String): a0_2<*> {
        // firstOrError fails if the cart stream completes without emitting; that error, like any
        // later step's, becomes a WellarixException whose userMessage is the original message.
        return cartInteractor.execute().firstOrError()
            .flatMap { cart -> cartCheckItemsAvailabilityInteractor.invoke().flatMap { CartCheckMapper(cart)(it) } }
            .flatMap { PaymentAuthorizer(this, paymentMethodType)(it) as a0_2<Pair<Cart2, String>> }
            .flatMap { (cart, orderNumber) -> authorizePeachPaymentInteractor(orderNumber, cart.totals.grandTotal.toDouble(), peachPaymentCode, cart.billingAddress) }
            .onErrorResumeNext { error: Throwable -> a0_2.error(WellarixException(userMessage = error.message)) }
    }
}
