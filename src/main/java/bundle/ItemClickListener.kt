/*
 * Click listener for a configurable-product row that calls the adapter's product, quantity or
 * remove callback, chosen by kind.
 */
package bundle

import android.view.View
import app.cart.filter.ProductViewHolder

class ItemClickListener(private val fragment: ListItemAdapter,
                        private val holder: ProductViewHolder,
                        private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Kind 0 opens the product, 1 the quantity, and other values remove. The cast throws for
        // non-configurable items.
        when (kind) {
            0 -> {fragment.onProductClick.invoke(holder.item as ConfigurableProductItem)}
            1 -> {fragment.onQuantityClick.invoke(holder.item as ConfigurableProductItem)}
            else -> {fragment.onRemoveClick.invoke(holder.item as ConfigurableProductItem)}
        }
    }
}
