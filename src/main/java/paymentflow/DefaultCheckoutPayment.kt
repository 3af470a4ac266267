package paymentflow

import app.checkout2.CardPaymentMethod
import card.CardPaymentMethodHandler
import com.wellarix.domain.cart.interactors.CartInteractor
import com.wellarix.domain.customer.Country
import com.wellarix.domain.payment.AuthorizePeachPaymentInteractor
import com.wellarix.domain.payment.SetPaymentMethodOnCartInteractor
import io.reactivex.Single

/**
 * Card payment through Peach Payments (every market but Saudi Arabia): the card method is set on
 * the cart (which gives the order number) and a Peach checkout of the grand total is created. The
 * card itself is entered on Peach's hosted page, so the card fields are not used; answers the
 * checkout id of that page.
 */
class DefaultCheckoutPayment(
    override val cart: CartInteractor,
    private val authorizePeachPaymentInteractor: AuthorizePeachPaymentInteractor,
    private val setPaymentMethodOnCartInteractor: SetPaymentMethodOnCartInteractor
) : CardPaymentMethodHandler {

    override fun createCardToken(cardNumber: String?, expiryMonth: Int?, cvv: String?, expiryYear: Int?): Single<String> =
        cart.execute().firstOrError().flatMap { cart ->
            setPaymentMethodOnCartInteractor(CardPaymentMethod.DEFAULT, Country.sharedOrDefault, "", cart.cartId, true)
                .flatMap { orderNumber ->
                    authorizePeachPaymentInteractor(orderNumber, cart.totals.grandTotal.toDouble(), "CARD", cart.billingAddress)
                }
        }
}
