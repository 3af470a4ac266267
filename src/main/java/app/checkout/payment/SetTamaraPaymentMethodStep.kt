/*
 * Sets Tamara as the cart's payment method and pairs the cart, customer info and orders with the
 * returned payment id, reading its interactor from TamaraCheckoutDependencies.
 */
package app.checkout.payment

import app.cart.data.Cart2
import app.checkout2.TamaraPaymentMethodKind
import com.wellarix.domain.customer.Country
import com.wellarix.domain.customer.CustomerInfo

class SetTamaraPaymentMethodStep(private val dependencies: TamaraCheckoutDependencies) :
    Function1<Any, Any> {
    override fun invoke(
        value: Any
    ): Any {
        val (cart: Cart2, info: CustomerInfo, orders: List<OrderHistory>) =
            value as Triple<Cart2, CustomerInfo, List<OrderHistory>>
        // The mapper is wrapped in FunctionAdapter with kind 9, which casts it back to
        // PairWithDetailsMapper.
        return dependencies.setPaymentMethodOnCartInteractor.invoke(
            TamaraPaymentMethodKind.TAMARA,
            Country.sharedOrDefault,
            "",
            cart.cartId,
            true
        ).map(FunctionAdapter(PairWithDetailsMapper(cart, info, orders, 1), 9))
    }
}
