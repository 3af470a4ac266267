/*
 * Runs one of five presenter side effects chosen by kind, casting the value to Throwable for kind
 * 0 and to ProductInfo otherwise.
 */
package app.cart.rx

import com.wellarix.domain.product.ProductInfo
import app.errors.toErrorMessage

internal class CartEventMapper(private val cart: CartPresenter, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        // Kind 0 converts the error into a message through resources and pushes it to state. Any
        // kind above 3 falls through to the basket dialog.
        0 -> run { val e = value as Throwable; with(cart) { state.consumer.accept(e.toErrorMessage(resources)) }; Unit }
        1 -> run { val info = value as ProductInfo; cart.selectionRelay.consumer.accept(info) }
        // Kinds 2 and 4 return the dialog's showForResult value, which CartPresenter casts to a
        // Maybe of the dialog result.
        2 -> run { val info = value as ProductInfo; cart.addLoader.showForResult(info) }
        3 -> run { val info = value as ProductInfo; cart.deleteRequests.consumer.accept(info) }
        else -> run { val info = value as ProductInfo; cart.basketLoader.showForResult(info) }
    }
}
