package app.checkout2

import app.cart.data.Cart2
import app.checkout.payment.CartCheckMapper
import app.checkout.payment.PaymentService
import com.wellarix.data.backend.dto.payment.AuthorizePaymentRequestBody
import com.wellarix.data.backend.dto.payment.TokenData
import com.wellarix.data.system.Currency
import com.wellarix.domain.customer.Country
import com.wellarix.domain.payment.PlaceOrderInteractor
import io.reactivex.Single

/*
 * The Google Pay payment of the payment screen (PaymentMethodsViewModel.processPaymentToken), with
 * Checkout.com: the cart's items are checked in stock, the Google Pay token is exchanged for a
 * Checkout.com token, the Google Pay method is set on the cart with it (which gives the order
 * number), the grand total is authorized, and then the order is placed.
 */

/** A cart on its way through the Google Pay payment. */
data class GooglePayment(val cart: Cart2, val token: String? = null, val orderNumber: String? = null)

/** The answer of the gateway: the payment may go on, or it was declined. */
sealed class PaymentInitialized {
    abstract val error: PaymentDeclined

    class Success(val cart: GooglePayment) : PaymentInitialized() {
        override val error get() = PaymentDeclined(null)
    }

    class Declined(override val error: PaymentDeclined) : PaymentInitialized()
}

/** Why the gateway declined. */
class PaymentDeclined(val summary: String?) {
    val exception get() = Throwable(summary)
}

/** The placed order; [paymentType] is the handler that paid it. */
data class PlacedOrder(val orderNumber: String, val paymentType: Any? = null)

val PaymentService.cart get() = cartInteractor

/** The first step: the cart's items must all be in stock. */
fun PaymentService.setPaymentMethodOnCart(cart: Cart2): Single<GooglePayment> =
    cartCheckItemsAvailabilityInteractor.invoke().flatMap(CartCheckMapper(cart)).map { GooglePayment(it) }

/** Exchanges the Google Pay token for the gateway's token. */
fun PaymentService.preparePayment(payment: GooglePayment, tokenData: TokenData): Single<GooglePayment> =
    getPaymentTokenInteractor(PaymentMethodList.DEFAULT, null, null, null, null, tokenData).map { payment.copy(token = it) }

/** Sets Google Pay with the gateway token on the cart; this reserves the order number. */
fun PaymentService.setPaymentMethodOnCart(payment: GooglePayment): Single<GooglePayment> =
    setPaymentMethodOnCartInteractor(PaymentMethodList.DEFAULT, Country.sharedOrDefault, payment.token.orEmpty(), payment.cart.cartId, true)
        .map { payment.copy(orderNumber = it) }

/** Authorizes the cart's grand total; only an approved payment goes on. */
fun PaymentService.authorizePayment(payment: GooglePayment): Single<PaymentInitialized> =
    authorizeCheckoutComPaymentInteractor(
        AuthorizePaymentRequestBody(
            source = AuthorizePaymentRequestBody.Source("token", payment.token),
            amount = Math.round(payment.cart.totals.grandTotal * 100).toInt(),
            reference = payment.orderNumber.orEmpty(),
            currency = Currency.currencyFormatted(),
            customer = AuthorizePaymentRequestBody.Customer(payment.cart.email ?: "", null),
            metadata = AuthorizePaymentRequestBody.Metadata("googlepaymobile"),
        )
    ).map { response ->
        if (response.approved == true) PaymentInitialized.Success(payment)
        else PaymentInitialized.Declined(PaymentDeclined(response.responseSummary))
    }

/** Places the order of the paid cart. */
fun PlaceOrderInteractor.execute(payment: GooglePayment): Single<PlacedOrder> =
    invoke(payment.cart.cartId).map { PlacedOrder(it) }
