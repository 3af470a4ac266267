/*
 * Click listener for a simple-product cart row that calls the adapter's product, quantity or
 * remove callback, chosen by kind.
 */
package bundle

import android.view.View
import app.cart.filter.ProductViewHolder

class CartItemClickListener(private val fragment: ListItemAdapter,
                            private val holder: ProductViewHolder,
                            private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Kind 0 is a product click, 1 a quantity click, and any other value a remove. holder.item
        // is read at click time, and the cast throws if the item is not a SimpleProductItem.
        when (kind) {
            0 -> {
                fragment.onProductClick.invoke(holder.item as SimpleProductItem)
            }
            1 -> {
                fragment.onQuantityClick.invoke(holder.item as SimpleProductItem)
            }
            else -> {
                fragment.onRemoveClick.invoke(holder.item as SimpleProductItem)
            }
        }
    }
}
