/*
 * Holds one cart's state as immutable data: contact details, addresses, ProductInfo items, totals,
 * validation, payment methods and point figures; Cart2 is the same type under another name.
 */
package app.cart.data

import com.wellarix.domain.cart.CartTotals
import com.wellarix.domain.cart.CartValidation
import com.wellarix.domain.payment.models.PaymentMethod
import com.wellarix.domain.product.ProductInfo

/**
 * totalItemCount is stored separately, not derived from items, and the warnings and paymentMethods
 * lists may hold null entries.
 */
data class Cart(
        val cartId: String,
        val warnings: List<String?>,
        val appliedCoupon: String?,
        val email: String?,
        val billingAddress: CartAddress?,
        val shippingAddress: CartAddress?,
        val items: List<ProductInfo>,
        val totalItemCount: Int,
        val totals: CartTotals,
        val validation: CartValidation,
        val paymentMethods: List<PaymentMethod?>,
        val score: Int,
        val lgUsedPoints: Int,
        val lgCashbackUsed: Float
)

/** The checkout steps name the same cart Cart2. */
typealias Cart2 = Cart
