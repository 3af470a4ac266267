/*
 * Turns a payment id string into a Pair of the stored cart, customer info and orders Triple with
 * that id.
 */
package app.checkout.payment

import app.cart.data.Cart2
import com.wellarix.domain.customer.CustomerInfo

class PairWithDetailsMapper(
    private val cart: Cart2,
    private val customerInfo: CustomerInfo,
    private val orders: List<OrderHistory>,
    private val kind: Int
) : Function1<Any, Pair<Triple<Cart2, CustomerInfo, List<OrderHistory>>, String>> {
    override fun invoke(value: Any): Pair<Triple<Cart2, CustomerInfo, List<OrderHistory>>, String> {
        val paymentId = value as String
        // kind is not used, so every value takes the else branch, and a non-String value throws on
        // the cast above.
        return when (kind) {
            else -> {
                val triple = Triple(cart, customerInfo, orders)
                triple to paymentId
            }
        }
    }
}
