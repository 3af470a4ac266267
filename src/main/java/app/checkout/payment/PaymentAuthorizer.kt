/*
 * Sets the chosen payment method on the cart through the Peach flow's interactor, passing false
 * last, then pairs the original cart with the result.
 */
package app.checkout.payment

import app.cart.data.Cart2
import app.checkout2.PaymentMethodType
import io.reactivex.Single as a0_2
import com.wellarix.domain.customer.Country

internal class PaymentAuthorizer(
    private val peachFlow: PeachPaymentFlow,
    private val paymentMethodType: PaymentMethodType
) : Function1<Cart2, a0_2<*>> {
    override fun invoke(cart: Cart2): a0_2<*> {
        // PeachPaymentFlow.authorize casts this pair to Pair<Cart2, String> and reads its second
        // value as the order number.
        return peachFlow.setPaymentMethodOnCartInteractor.invoke(
            paymentMethodType, Country.sharedOrDefault, "", cart.cartId, false
        ).map { cart to it }
    }
}
