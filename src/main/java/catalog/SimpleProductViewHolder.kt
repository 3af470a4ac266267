package catalog

import android.view.View
import android.widget.TextView
import app.binding.ProductDetailBinding
import app.config.ColorResources
import bundle.SimpleProductItem
import com.bumptech.glide.Glide
import com.wellarix.domain.catalog.Capsule
import com.wellarix.extension.nullIfEmpty
import com.wellarix.extension.setVisible
import com.wellarix.extension.strike
import com.wellarix.extension.toPrice
import com.wellarix.ui.base.widget.StrengthBarView
import contactadapter.ItemViewHolder
import productlist.ProductAdapterDelegate

/**
 * A simple product row of a catalogue list (item_simple_catalog_product, ProductAdapterDelegate
 * kind 1). ProductAdapterDelegate fills ProductDetailBinding in its kind-1 order: title holds the
 * crossed price, subtitle the description, header the discount rule, price the "new" badge,
 * oldPrice the out-of-stock note, rating the price, radioGroup the strength bar and note the
 * product name. The row opens the product, the add button asks for a quantity.
 */
class SimpleProductViewHolder(
    private val delegate: ProductAdapterDelegate,
    val binding: ProductDetailBinding
) : ItemViewHolder(binding.root) {

    /**
     * Set in bindItem; the click listeners read it, so a click before the first bind throws.
     */
    lateinit var item: SimpleProductItem

    init {
        @Suppress("UNCHECKED_CAST")
        binding.root.setOnClickListener { (delegate.primaryAction as (Any?) -> Any?).invoke(item) }
        @Suppress("UNCHECKED_CAST")
        binding.quantity.setQuantityButtonOnClickListener { (delegate.secondaryAction as (Any?) -> Any?).invoke(item) }
    }

    override fun bindItem(item: Any) {
        this.item = item as SimpleProductItem
        val productInfo = this.item.productInfo
        val product = productInfo.catalogItemInfo

        Glide.with(binding.root.context)
            .load(product.thumbnail.url.nullIfEmpty())
            .into(binding.image)
        binding.note.text = product.name

        val addButton = binding.quantity
        val outOfStock = binding.oldPrice
        val price = binding.rating
        val crossedPrice = binding.title
        // Out of stock hides price and quantity and shows the note instead.
        if (!product.isOutOfStock) {
            outOfStock.setVisible(false)
            price.setVisible(true)
            addButton.setVisible(true)
            val pastPrice = product.pastPrice()
            price.text = product.actualPrice().toPrice()
            if (pastPrice != null) {
                // A past price means a discount: the actual price in red next to the struck-through
                // old price.
                crossedPrice.setText(pastPrice.toPrice().strike(), TextView.BufferType.SPANNABLE)
                crossedPrice.setVisible(true)
                price.setTextColor(itemView.context.resources.getColor(ColorResources.lightRed))
            } else {
                crossedPrice.setVisible(false)
                price.setTextColor(itemView.context.resources.getColor(ColorResources.black))
            }
            // The cart quantity of this product, summed over its cart lines.
            addButton.quantity = productInfo.cartItemsInfo.sumOf { it.quantity }
            addButton.inProgress = productInfo.isUpdating
        } else {
            outOfStock.setVisible(true)
            price.setVisible(false)
            crossedPrice.setVisible(false)
            addButton.setVisible(false)
        }

        binding.price.setVisible(product.isNew)

        val rule = product.virtualDiscountText
        val ruleText = binding.header.container as TextView
        // The rule only shows alongside a relevant discount.
        if (rule != null && product.discountPrice?.isRelevant == true) {
            ruleText.visibility = View.VISIBLE
            ruleText.text = rule
        } else {
            ruleText.visibility = View.GONE
        }

        // Only capsules have an aromatic text and a strength.
        val strengthBar = binding.radioGroup as StrengthBarView
        if (product is Capsule) {
            binding.subtitle.text = product.coffeAromatic
            binding.subtitle.setVisible(!product.coffeAromatic.isNullOrEmpty())
            strengthBar.strength = product.coffeeStrength ?: 0
            strengthBar.setVisible(product.coffeeStrength != null)
        } else {
            binding.subtitle.visibility = View.GONE
            strengthBar.setVisible(false)
        }
    }
}
