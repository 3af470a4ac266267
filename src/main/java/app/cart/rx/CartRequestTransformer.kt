/*
 * Maps a delete-dialog request to a Maybe of the product to reopen for selection. Quantity changes
 * run and emit nothing, back events pass the product through, and other requests yield nothing.
 */
package app.cart.rx



import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class CartRequestTransformer(private val cart: CartPresenter) : (Any?) -> Any? {
    /**
     * Unlike the other transformers, errors here are reported quietly and then propagate, so
     * CartPresenter shows the message and retries the delete stream.
     */
    override fun invoke(value: Any?): Any? = when (val request = value as CartRequest) {
        is QuantityChangeEvent -> cart.submitCartChange(request.count, request.product)
                .doOnError { cart.reportCartError(it, request.product, request.count.toInt(), quiet = true) }
                .andThen(cart.retailRocket.addProductToBasket(request.product.catalogItemInfo.id).onErrorComplete().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()))
                .doOnComplete(CartEventAction(request, cart, 2))
                .toMaybe()
        is BackCartEvent -> Maybe.just(request.product)
        else -> Maybe.empty()
    }
}
