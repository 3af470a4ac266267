/*
 * Sets Tabby as the cart's payment method, then pairs the unchanged cart, customer info and orders
 * with the returned payment id.
 */
package app.checkout.payment

import app.cart.data.Cart2
import app.checkout2.BankPaymentMethodType
import com.wellarix.domain.customer.Country
import com.wellarix.domain.customer.CustomerInfo

class SetPaymentMethodStep2(private val checkout: CheckoutOrchestrator) :
    Function1<Any, Any> {
    override fun invoke(
        value: Any
    ): Any {
        // The generic cast is unchecked, so wrong element types surface only where an element is
        // used.
        val (cart, info, orders) = value as Triple<Cart2, CustomerInfo, List<OrderHistory>>
        return checkout.setPaymentMethodOnCartInteractor.invoke(
            BankPaymentMethodType.TABBY,
            Country.sharedOrDefault,
            "",
            cart.cartId,
            true
        ).map { PairWithDetailsMapper(cart, info, orders, 0)(it) }
    }
}
