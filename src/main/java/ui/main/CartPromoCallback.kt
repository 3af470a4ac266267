/*
 * Routes one upstream value into CartPromoPresentationModel, chosen by index. Index 0 sends a URL,
 * 1 sends the cart's item count, and any other index shows the dialog.
 */
package ui.main

import app.cart.data.Cart2
import kotlin.jvm.internal.Lambda

class CartPromoCallback(val presentationModel: CartPromoPresentationModel, val index: Int) : Lambda<Unit>(1), (Any) -> Unit {

    override operator fun invoke(value: Any) {
        when (index) {
            0 -> {
                presentationModel.urlRelay.consumer.accept(value as String)
            }
            1 -> {
                presentationModel.cartCountRelay.consumer.accept(((value as Pair<*, *>).first as Cart2).totalItemCount)
            }
            else -> {
                val tmp = value as Pair<*, *>
                // Only the list's first element is shown, paired with the stylesheet; an empty
                // list makes first() throw.
                presentationModel.disposables.show((tmp.first as List<*>).first() to tmp.second as String?)
            }
        }
    }
}
