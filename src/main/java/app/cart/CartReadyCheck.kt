/*
 * True only when the cart isn't refreshing and the second flag is true.
 */
package app.cart

internal class CartReadyCheck : (Boolean, Boolean) -> Boolean {

    override fun invoke(isRefreshingCart: Boolean, nonAvailableItems: Boolean)
            = !isRefreshingCart && nonAvailableItems

    companion object {
        internal val Instance = CartReadyCheck()
    }
}
