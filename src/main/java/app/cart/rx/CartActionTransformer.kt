/*
 * Maps a cart intent to a Maybe of the product to act on next: other events pass the product
 * through, quantity events apply the change first, and anything else yields nothing.
 */
package app.cart.rx



import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class CartActionTransformer(private val cart: CartPresenter) : (Any?) -> Any? {
    /**
     * For a quantity event, the change errors are reported and then swallowed, and toMaybe emits
     * no item, so only OtherCartEvent products reach the downstream handler.
     */
    override fun invoke(value: Any?): Any? = when (val event = value as CartIntent) {
        is OtherCartEvent -> Maybe.just(event.product)
        is QuantityCartEvent -> cart.submitCartChange(event.count, event.product)
                .doOnError { cart.reportCartError(it, event.product, event.count.toInt()) }
                .andThen(cart.retailRocket.addProductToBasket(event.product.catalogItemInfo.id).onErrorComplete().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()))
                .doOnComplete(CartEventAction(event, cart, 1))
                .onErrorComplete()
                .toMaybe()
        else -> Maybe.empty()
    }
}
