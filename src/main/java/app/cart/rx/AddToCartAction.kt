/*
 * Reports a cart-count change to analytics as an add or a removal; an item with no sku reports
 * nothing.
 */
package app.cart.rx

import com.wellarix.data.analytics.Facebook
import com.wellarix.data.analytics.Firebase
import com.wellarix.domain.product.ProductInfo
import io.reactivex.functions.Action
import app.cart.data.CartItemInfo

class AddToCartAction(
    val newCount: Long,
    val oldCount: Int,
    val cartItem: CartItemInfo,
    val product: ProductInfo,
    val owner: CartPresenter
) : Action {

    override fun run() {
        // Example: newCount 5 and oldCount 2 give 3 added, while newCount 1 and oldCount 4 give
        // -3, reported as 3 removed; a difference of 0 takes the removal path.
        val quantity = (newCount - oldCount).toInt()
        cartItem.sku?.let { sku ->
            if (quantity > 0) {
                Facebook.addToCart(sku)
                val completable = Firebase.addToCart(product, quantity, owner.currentGroup)
                // Waits until the analytics call has completed
                completable.blockingAwait()
            } else {
                Firebase.removeFromCart(product, -quantity, owner.currentGroup)
            }
        }
    }

}
