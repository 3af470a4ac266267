/*
 * When checkout begins for a cart, builds one Firebase.CheckoutData tagged with the presenter's
 * checkout source, logs it to Facebook and to Firebase, then sends per-product lists to the
 * presenter's adjustAnalytics.
 */
package app.cart

import com.wellarix.data.analytics.Facebook
import com.wellarix.data.analytics.Firebase
import com.wellarix.data.analytics.toAnalyticsCategoryType
import app.cart.data.Cart2

internal class CheckoutStartedAnalytics(private val presenter: CartPresenter) : (Cart2) -> Unit {

    override fun invoke(cart: Cart2) {
        val checkoutData = Firebase.CheckoutData(
                cart = cart,
                checkoutSource = presenter.checkoutSource,
                categoryId = "Begin Checkout",
                label = "Basket"
        )
        Facebook.logInitiatedCheckoutEvent(checkoutData)
        Firebase.initiatedCheckout(checkoutData)

        val analytics = presenter.adjustAnalytics()
        // Names, prices, quantities and variants each hold one entry per cartItemsInfo across all
        // items, in cart order. Category types use each item's first category and drop missing or
        // unmappable ones, so that list can be shorter than the others and out of step with them.
        analytics.beginCheckoutEvent(
                productNames = cart.items.flatMap { it.cartItemsInfo }.map { it.name.orEmpty() },
                productCategoryTypes = cart.items.flatMap { item -> item.cartItemsInfo.map { cartItemInfo -> cartItemInfo.cartId to item.catalogItemInfo.categoryTypes.firstOrNull() } }.mapNotNull { it.second }.mapNotNull { it.toAnalyticsCategoryType() },
                productPrices = cart.items.flatMap { it.cartItemsInfo }.map { it.price.toString() },
                qtys = cart.items.flatMap { it.cartItemsInfo }.map { it.quantity },
                variants = cart.items.flatMap { it.cartItemsInfo }.map { it.variantId.toString() }
        )
    }
}
