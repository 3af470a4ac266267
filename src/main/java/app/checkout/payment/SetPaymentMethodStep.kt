/*
 * Sets the default payment method on the cart using the token. It then adds the interactor's
 * returned string to build the cart, token and string triple.
 */
package app.checkout.payment

import app.cart.data.Cart2
import app.checkout2.PaymentMethodList
import io.reactivex.Single
import com.wellarix.domain.customer.Country

class SetPaymentMethodStep(private val service: PaymentService) :
    Function1<Pair<Cart2, String>, Single<Triple<Cart2, String, String>>> by { (cart, token) ->
        service.setPaymentMethodOnCartInteractor.invoke(PaymentMethodList.DEFAULT, Country.sharedOrDefault, token, cart.cartId, true).map(TokenCartPairer(cart, token))
    }
