/*
 * Adapter delegate that claims one class of CatalogItem, chosen by type, and creates a product
 * view holder over a WishlistCartItemBinding inflated into the parent. For bundle rows,
 * OptionClickListener reads its three CartViewUpdater callbacks on row, button and close clicks.
 */
package bundle

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.WishlistCartItemBinding
import app.cart.CartViewUpdater
import contactadapter.AdapterDelegate
import androidx.recyclerview.widget.RecyclerView.ViewHolder as AdapterHolder

// type selects the item kind: 0 bundle, 1 configurable, else simple product
class ListItemAdapter(
    val onProductClick: CartViewUpdater,
    val onQuantityClick: CartViewUpdater,
    val onRemoveClick: CartViewUpdater,
    private val type: Int
) : AdapterDelegate() {

    /**
     * The cast throws for null or for anything that is not a CatalogItem, so every item offered
     * must be one; each instance matches exactly one item class.
     */
    override fun isForItem(item: Any?): Boolean {
        when (type) {
            0 -> {
                val k = item as CatalogItem
                return k is BundleProductItem
            }
            1 -> {
                val k = item as CatalogItem
                return k is ConfigurableProductItem
            }
            else -> {
                val k = item as CatalogItem
                return k is SimpleProductItem
            }
        }

    }

    override fun createViewHolder(parent: ViewGroup): AdapterHolder {
        when (type) {
            0 -> {
                return ProductViewHolder(
                    this,
                    WishlistCartItemBinding.inflateInGroup(
                        LayoutInflater.from(parent.context),
                        parent
                    )
                )
            }
            1 -> {
                // Configurable and simple products share the filter package's holder, and the
                // simple case passes an extra byte argument.
                return app.cart.filter.ProductViewHolder(
                    this,
                    WishlistCartItemBinding.inflateInGroup(
                        LayoutInflater.from(parent.context),
                        parent
                    )
                )
            }
            else -> {
                return app.cart.filter.ProductViewHolder(
                    this,
                    WishlistCartItemBinding.inflateInGroup(
                        LayoutInflater.from(parent.context),
                        parent
                    ),
                    0.toByte()
                )
            }
        }

    }
}
