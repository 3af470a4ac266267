/*
 * Sets StcPaymentMethodType on the given cart, passing true last, and maps the interactor's result
 * through a CartMapper built from that cart.
 */
package app.checkout.payment

import app.cart.data.Cart2
import app.checkout2.StcPaymentMethodType
import io.reactivex.Single as a0_2
import com.wellarix.domain.customer.Country

internal class CheckoutPaymentLambda(
    private val flow: PaymentInteractors
) : Function1<Cart2, a0_2<*>> {
    override fun invoke(cart: Cart2): a0_2<*> {
        return flow.setPaymentMethodOnCartInteractor.invoke(
            StcPaymentMethodType, Country.sharedOrDefault, "", cart.cartId,
            true
        )
            .map(CartMapper(cart, 5))
    }
}
