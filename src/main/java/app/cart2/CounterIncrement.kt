package app.cart2

import io.reactivex.functions.Action

internal class CounterIncrement(
    private val cart: CartRepository3,
    private val delta: Int,
) : Action {
    override fun run() {
        // Throws if stateSubject holds no value yet.
        cart.stateSubject.accept(cart.stateSubject.value!! + delta)
    }
}
