/*
 * Turns a product into a Completable that sets its cart quantity to 1, reports any failure, then
 * sends the product id to the basket tracker on the IO scheduler.
 */
package app.cart.rx



import com.wellarix.domain.product.ProductInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class AddProductToCartFunction(private val cart: CartPresenter) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        value as ProductInfo
        // The quantity change runs first. If it fails, the error is reported and then swallowed by
        // the final onErrorComplete, so the basket call and CartEventAction run only after
        // success, and the add stream never terminates.
        return cart.submitCartChange(1, value)
                .doOnError { cart.reportCartError(it, value, 1) }
                .andThen(cart.retailRocket.addProductToBasket(value.catalogItemInfo.id).onErrorComplete().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()))
                .doOnComplete(CartEventAction(cart, value))
                .onErrorComplete()
    }
}
