/*
 * Holds two payment steps that call PaymentService interactors. The first runs the availability
 * check and hands its response to CartCheckMapper, so the cart continues only when the check
 * succeeds. The second turns a cart, token and payment-method string into a token-sourced
 * authorization request.
 */
package app.checkout.payment

import app.cart.data.Cart2
import com.wellarix.data.backend.dto.payment.AuthorizePaymentRequestBody
import com.wellarix.data.backend.dto.payment.AuthorizePaymentResponse
import com.wellarix.data.system.Currency
import io.reactivex.Single

class PaymentFlowFunction(private val service: PaymentService) :
    Function1<Cart2, Single<Cart2>> by { cart: Cart2 ->
        service.cartCheckItemsAvailabilityInteractor.invoke().flatMap(CartCheckMapper(cart))
    }

class AuthorizePaymentStep(private val service: PaymentService) :
    Function1<Triple<Cart2, String, String>, Single<AuthorizePaymentResponse>> by { (cart, token, paymentMethod) ->
        service.authorizeCheckoutComPaymentInteractor.invoke(
            AuthorizePaymentRequestBody(
                source = AuthorizePaymentRequestBody.Source("token", token),
                // Grand total in minor currency units
                amount = Math.round(cart.totals.grandTotal.times(100)).toInt(),
                reference = paymentMethod,
                currency = Currency.currencyFormatted(),
                customer = AuthorizePaymentRequestBody.Customer(cart.email ?: "", null),
                metadata = AuthorizePaymentRequestBody.Metadata("googlepaymobile"),
            )
        )
    }
