/*
 * Holds a cart as received, with its items, counts, addresses, coupon, payment methods and loyalty
 * fields; isActive defaults to true and extensionAttributes to null.
 */
package app.cart.data

import app.core.dispatch.ActionDispatcher

data class RawCartInfo(
        val cartId: String,
        val warnings: List<@JvmSuppressWildcards Warning?>,
        val appliedCoupon: String?,
        val billingAddress: CartAddress?,
        val shippingAddress: CartAddress?,
        val isActive: Boolean = true,
        val items: List<@JvmSuppressWildcards CartItemInfo>,
        val uniqueItemsCount: Int,
        val itemsCount: Int,
        val customAttrs: @JvmSuppressWildcards Map<String, Any>?,
        val email: String?,
        val extensionAttributes: Any? = null,
        val availablePaymentMethods: List<@JvmSuppressWildcards PaymentMethod?>,
        val loyalty: ActionDispatcher,
        val lgPointsUsed: Int?,
        val lgCashbackUsed: Float?
) {
    /**
     * Replaces only the item list through the data-class copy; the counts are not recomputed, so
     * uniqueItemsCount and itemsCount keep their old values.
     */
    fun copyWithItems(items: List<@JvmSuppressWildcards CartItemInfo>):RawCartInfo =
            copy(items = items)
}
