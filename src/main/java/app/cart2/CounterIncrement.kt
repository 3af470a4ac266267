package app.cart2

import io.reactivex.functions.Action

internal class CounterIncrement(
    private val cart: CartRepository3,
    private val delta: Int,
) : Action {
    override fun run() {
        // Throws if pendingRequests holds no value yet.
        cart.pendingRequests.onNext(cart.pendingRequests.value!! + delta)
    }
}
