package app.recommendations

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.config.LayoutResources
import app.config.StringResources2
import app.config.ViewIds
import com.bumptech.glide.Glide
import com.wellarix.extension.setVisible
import contactadapter.AdapterDelegate
import contactadapter.ItemViewHolder
import productlist.ProductItem
import recycler.AdapterHolder

/**
 * The basket's wishlist products (horizontal list, item_wishlist_cart). kind picks the rows, as the
 * list's three registrations do: 0 bundles (with bundle options), 1 configurable products (with a
 * variant), 2 the other products. A tap on the row goes to onProductSelect, on the basket button
 * to onQuantityClick, on the close button to onRemoveClick.
 */
class RecommendedProductDelegate(
    private val onProductSelect: (ProductItem) -> Unit,
    private val onQuantityClick: (ProductItem) -> Unit,
    private val onRemoveClick: (ProductItem) -> Unit,
    private val kind: Int
) : AdapterDelegate() {

    override fun isForItem(item: Any): Boolean {
        if (item !is ProductItem) return false
        return when (kind) {
            0 -> item.selectedBundleOptions != null
            1 -> item.selectedBundleOptions == null && item.variant != null
            else -> item.selectedBundleOptions == null && item.variant == null
        }
    }

    override fun createViewHolder(parent: ViewGroup): AdapterHolder =
        RowHolder(LayoutInflater.from(parent.context).inflate(LayoutResources.item_wishlist_cart, parent, false))

    inner class RowHolder(view: View) : ItemViewHolder(view) {
        private val icon: ImageView = ViewCompat.requireViewById(view, ViewIds.icon)
        private val title: TextView = ViewCompat.requireViewById(view, ViewIds.title)
        private val price: TextView = ViewCompat.requireViewById(view, ViewIds.price)
        private val basket: Button = ViewCompat.requireViewById(view, ViewIds.buttonMoveToBasket)
        private val remove: View = ViewCompat.requireViewById(view, ViewIds.closeItemButton)
        private val priceColors = price.textColors // the row's own, for a row that brings none
        private var item: ProductItem? = null

        init {
            view.setOnClickListener { item?.let(onProductSelect) }
            basket.setOnClickListener { item?.let(onQuantityClick) }
            remove.setOnClickListener { item?.let(onRemoveClick) }
        }

        override fun bindItem(item: Any) {
            val row = item as ProductItem
            this.item = row
            Glide.with(itemView.context).load(row.iconLink).into(icon)
            title.text = row.name
            price.text = row.pricePerCount
            if (row.priceColor != null) price.setTextColor(itemView.context.resources.getColor(row.priceColor)) else price.setTextColor(priceColors)
            // A product already in the cart shows its quantity on the button.
            basket.text = if (row.count > 0) row.count.toString() else itemView.context.getString(StringResources2.add_to_basket)
            basket.isEnabled = !row.inProgress
            basket.setVisible(!row.outOfStock) // out of stock, nothing can be added (as the strip's bundle row hides it)
        }
    }
}
