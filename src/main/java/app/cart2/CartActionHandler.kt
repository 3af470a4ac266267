/*
 * Holds callbacks that adjust a pending-work count around cart operations, plus an updater that
 * applies a delta to that count.
 */
package app.cart2

import fh.b_2

internal class CartCounterUpdater(private val cart: CartRepository3) : (Int) -> Unit {
    override fun invoke(delta: Int) {
        // The increment runs as a fire-and-forget Completable on the repository's scheduler, not
        // on the caller's thread.
        io.reactivex.Completable.fromAction(CounterIncrement(cart, delta)).subscribeOn(cart.scheduler).subscribe()
    }
}

internal class CartSubscribeHandler(private val cart: CartRepository3) : (b_2) -> Unit {
    override fun invoke(disposable: b_2) {
        // Each subscription adds 1, which the value or error handler below takes back with -1.
        cart.cartRefresher(1)
    }
}

internal class CartActionHandler(private val cart: CartRepository3) : (Any) -> Unit {
    override fun invoke(value: Any) {
        cart.cartRefresher(-1)
    }
}

internal class CartErrorHandler(private val cart: CartRepository3) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        cart.cartRefresher(-1)
    }
}
