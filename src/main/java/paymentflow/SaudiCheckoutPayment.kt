package paymentflow

import app.checkout2.CardPaymentMethod
import card.CardPaymentMethodHandler
import com.wellarix.data.backend.dto.payment.AuthorizePaymentRequestBody
import com.wellarix.data.system.Currency
import com.wellarix.domain.cart.interactors.CartInteractor
import com.wellarix.domain.customer.Country
import com.wellarix.domain.payment.AuthorizeCheckoutComPaymentInteractor
import com.wellarix.domain.payment.GetPaymentTokenInteractor
import com.wellarix.domain.payment.SetPaymentMethodOnCartInteractor
import io.reactivex.Single

/**
 * Card payment through Checkout.com (Saudi Arabia): the card is tokenized, the card method is set
 * on the cart with the token (which gives the order number), and the payment of the grand total
 * is authorized with 3-D Secure. Answers the 3-D Secure page, or "" when none is needed; a payment
 * the gateway declines fails with its summary.
 */
class SaudiCheckoutPayment(
    override val cart: CartInteractor,
    private val setPaymentMethodOnCartInteractor: SetPaymentMethodOnCartInteractor,
    private val getPaymentTokenInteractor: GetPaymentTokenInteractor,
    private val authorizeCheckoutComPaymentInteractor: AuthorizeCheckoutComPaymentInteractor
) : CardPaymentMethodHandler {

    override fun createCardToken(cardNumber: String?, expiryMonth: Int?, cvv: String?, expiryYear: Int?): Single<String> =
        cart.execute().firstOrError().flatMap { cart ->
            getPaymentTokenInteractor(CardPaymentMethod.DEFAULT, cardNumber, expiryMonth, expiryYear, cvv, null)
                .flatMap { token ->
                    setPaymentMethodOnCartInteractor(CardPaymentMethod.DEFAULT, Country.sharedOrDefault, token, cart.cartId, true)
                        .flatMap { orderNumber ->
                            authorizeCheckoutComPaymentInteractor(
                                AuthorizePaymentRequestBody(
                                    source = AuthorizePaymentRequestBody.Source("token", token),
                                    amount = Math.round(cart.totals.grandTotal * 100).toInt(),
                                    reference = orderNumber,
                                    currency = Currency.currencyFormatted(),
                                    customer = AuthorizePaymentRequestBody.Customer(cart.email ?: "", null),
                                    threeDs = AuthorizePaymentRequestBody.ThreeDs(true),
                                    metadata = AuthorizePaymentRequestBody.Metadata("card"),
                                )
                            )
                        }
                }
                .flatMap { response ->
                    val redirect = response.links?.redirect?.href
                    when {
                        redirect != null -> Single.just(redirect)
                        response.approved == true -> Single.just("")
                        else -> Single.error(Throwable(response.responseSummary))
                    }
                }
        }
}
