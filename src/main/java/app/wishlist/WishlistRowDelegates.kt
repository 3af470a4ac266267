package app.wishlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.config.ColorResources
import bundle.BundleProductItem
import bundle.CatalogItem
import bundle.ConfigurableProductItem
import bundle.HeaderItem
import com.bumptech.glide.Glide
import com.wellarix.R
import com.wellarix.extension.setVisible
import com.wellarix.extension.strike
import com.wellarix.extension.toPrice
import com.wellarix.graphql.common.type.BundleOptionInput
import com.wellarix.ui.base.widget.QuantityButton
import contactadapter.AdapterDelegate
import contactadapter.ItemViewHolder
import recycler.AdapterHolder

/** The section titles of the wishlist (bundle.HeaderItem). */
class WishlistHeaderDelegate : AdapterDelegate() {

    override fun isForItem(item: Any): Boolean = item is HeaderItem

    override fun createViewHolder(parent: ViewGroup): AdapterHolder =
        HeaderHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_wishlist_header, parent, false) as TextView)

    class HeaderHolder(private val title: TextView) : ItemViewHolder(title) {
        override fun bindItem(item: Any) {
            title.text = (item as HeaderItem).text
        }
    }
}

/**
 * The configurable product rows of the wishlist, their prices as the catalogue's rows show
 * them (a discount's old price crossed): a tap on the row or on its quantity button goes
 * to onProductSelect (the product's colour is picked on its own screen, as from the catalogue's row).
 */
class WishlistProductDelegate(
    private val onProductSelect: (CatalogItem) -> Unit
) : AdapterDelegate() {

    override fun isForItem(item: Any): Boolean = item is ConfigurableProductItem

    override fun createViewHolder(parent: ViewGroup): AdapterHolder =
        ProductHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_wishlist_product, parent, false))

    inner class ProductHolder(view: View) : ItemViewHolder(view) {
        private val icon: ImageView = ViewCompat.requireViewById(view, R.id.icon)
        private val title: TextView = ViewCompat.requireViewById(view, R.id.title)
        private val price: TextView = ViewCompat.requireViewById(view, R.id.price)
        private val crossedPrice: TextView = ViewCompat.requireViewById(view, R.id.crossedPrice)
        private val outOfStock: TextView = ViewCompat.requireViewById(view, R.id.outOfStock)
        private val quantity: QuantityButton = ViewCompat.requireViewById(view, R.id.addButton)
        private var item: CatalogItem? = null

        init {
            view.setOnClickListener { item?.let(onProductSelect) }
            quantity.setQuantityButtonOnClickListener { item?.let(onProductSelect) }
        }

        override fun bindItem(item: Any) {
            this.item = item as ConfigurableProductItem
            val productInfo = item.productInfo
            val product = productInfo.catalogItemInfo
            Glide.with(itemView.context).load(product.thumbnail.url).into(icon)
            title.text = product.name
            price.text = product.actualPrice().toPrice()
            price.setVisible(!product.isOutOfStock)
            val pastPrice = product.pastPrice()
            crossedPrice.setText(pastPrice?.toPrice()?.strike(), TextView.BufferType.SPANNABLE)
            crossedPrice.setVisible(!product.isOutOfStock && pastPrice != null)
            // A discount's price in red, as the catalogue's rows show it.
            price.setTextColor(itemView.context.resources.getColor(if (pastPrice != null) ColorResources.lightRed else ColorResources.black))
            outOfStock.setVisible(product.isOutOfStock)
            quantity.setVisible(!product.isOutOfStock)
            // A product counts all its cart lines (a machine's colours), as a machine's catalogue row does.
            quantity.quantity = productInfo.cartItemsInfo.sumOf { it.quantity }
            quantity.inProgress = productInfo.isUpdating
        }
    }
}

/**
 * A bundle's input as its catalogue row first sends it (BundleProductViewHolder): each sleeve's choice in the cart,
 * else its first value, and every value of its extras.
 */
internal fun BundleProductItem.selectShownChoices() {
    productInfo.bundleOptionsInput = selectableOptions.map { option ->
        val values = selectedOptions.find { it.first.optionId == option.optionId }?.second?.takeIf { it.isNotEmpty() } ?: listOf(option.options.first())
        BundleOptionInput(option.optionId, values.first().quantity.toDouble(), values.map { it.id.toString() })
    } + extraSelections.map { BundleOptionInput(it.optionId, 1.0, it.options.map { it.id.toString() }) }
}
