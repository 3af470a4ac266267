/*
 * Ignores the emitted value and calls updateCartItem on the repository with the stored
 * SkuSelection, passing true for kinds 0, 2 and 4 and false for every other kind.
 */
package app.cart2

import app.cart.data.SkuSelection
import kotlin.jvm.internal.Lambda

class CartStateCallback(val repository: CartRepository3, val state: SkuSelection, val kind: Int) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0, 2, 4 -> {
                repository.updateCartItem(state, true)
            }
            else -> {
                repository.updateCartItem(state, false)
            }
        }
        return
    }
}
