/*
 * Renders the configurable product row of a catalogue list. The delegate claims
 * ConfigurableProductItem items and builds a holder that finds its views once and fills them on
 * each bind. Binding stores the item for the click listeners, then sets the image, texts, price
 * colouring, stock and cart state, and rebuilds the colour swatches from the product's model
 * links. Both the row and its add button call onProductClick with the bound item instead of
 * changing the cart.
 */
package app.productselection

import android.app.Activity
import android.content.ContextWrapper
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import app.calendar.style.ColorRadioButton
import app.config.ColorResources
import app.config.LayoutResources
import app.config.ViewIds
import bundle.CatalogItem
import bundle.ConfigurableProductItem
import com.bumptech.glide.Glide
import com.wellarix.extension.html
import com.wellarix.extension.nullIfEmpty
import com.wellarix.extension.setVisible
import com.wellarix.extension.strike
import com.wellarix.extension.toPrice
import com.wellarix.ui.base.widget.QuantityButton
import contactadapter.AdapterDelegate
import contactadapter.ItemViewHolder
import recycler.AdapterHolder

/**
 * The configurable product row of a catalogue list (item_configurable_catalog_product). The product
 * has to be configured (its colour) on its own screen, so the row and its add button both go to
 * [onProductClick].
 */
class ConfigurableProductDelegate(private val onProductClick: (CatalogItem) -> Unit) : AdapterDelegate() {

    override fun isForItem(item: Any): Boolean = item is ConfigurableProductItem

    override fun createViewHolder(parent: ViewGroup): AdapterHolder =
        ConfigurableProductHolder(
            LayoutInflater.from(parent.context).inflate(LayoutResources.item_configurable_catalog_product, parent, false),
            onProductClick
        )

    class ConfigurableProductHolder(view: View, onProductClick: (CatalogItem) -> Unit) : ItemViewHolder(view) {
        private val addButton: QuantityButton = view.requireViewById(ViewIds.addButton)
        private val colors: RadioGroup = view.requireViewById(ViewIds.colorRadioGroup)
        private val crossedPrice: TextView = view.requireViewById(ViewIds.crossedPrice)
        private val description: TextView = view.requireViewById(ViewIds.description)
        private val discountRule: TextView = view.requireViewById(ViewIds.discountRule)
        private val icon: ImageView = view.requireViewById(ViewIds.icon)
        private val isNew: TextView = view.requireViewById(ViewIds.isNewTextView)
        private val outOfStock: TextView = view.requireViewById(ViewIds.outOfStock)
        private val price: TextView = view.requireViewById(ViewIds.price)
        private val title: TextView = view.requireViewById(ViewIds.title)

        /** Set in bindItem; the click listeners read it, so a click before the first bind throws. */
        lateinit var item: ConfigurableProductItem

        init {
            // The listeners are set once in init and read item only at click time, so a recycled
            // holder reports whichever item it was last bound to.
            view.setOnClickListener { onProductClick(item) }
            addButton.setQuantityButtonOnClickListener { onProductClick(item) }
        }

        override fun bindItem(item: Any) {
            this.item = item as ConfigurableProductItem
            val productInfo = item.productInfo
            val product = productInfo.catalogItemInfo

            Glide.with(itemView.context).load(product.thumbnail.url.nullIfEmpty()).into(icon)
            title.text = product.name
            description.text = product.shortDescription?.html() // the shop's HTML, as the product screen shows it
            // The description is hidden when shortDescription is null or empty.
            description.setVisible(!product.shortDescription.isNullOrEmpty())

            // An out-of-stock product shows only the out-of-stock label; the price, add button and
            // crossed price are all hidden.
            outOfStock.setVisible(product.isOutOfStock)
            price.setVisible(!product.isOutOfStock)
            addButton.setVisible(!product.isOutOfStock)
            val pastPrice = product.pastPrice()
            // The crossed price needs both stock and a past price. For example, an in-stock
            // product with no past price shows only the actual price, in black.
            crossedPrice.setVisible(!product.isOutOfStock && pastPrice != null)
            price.text = product.actualPrice().toPrice()
            if (pastPrice != null) {
                crossedPrice.setText(pastPrice.toPrice().strike(), TextView.BufferType.SPANNABLE)
                // A past price turns the actual price light red. The else branch resets it to
                // black, which a recycled holder needs after it has shown a discounted item.
                price.setTextColor(itemView.context.resources.getColor(ColorResources.lightRed))
            } else {
                price.setTextColor(itemView.context.resources.getColor(ColorResources.black))
            }
            // The button shows the total quantity across all of this product's cart lines. For
            // example, lines of 2 and 1 give 3.
            addButton.quantity = productInfo.cartItemsInfo.sumOf { it.quantity }
            addButton.inProgress = productInfo.isUpdating

            isNew.setVisible(product.isNew)
            val rule = product.virtualDiscountText
            // The rule line needs both a text and a relevant discount price. Its text is set even
            // while the line is hidden.
            discountRule.setVisible(rule != null && product.discountPrice?.isRelevant == true)
            discountRule.text = rule

            // One colour swatch per model of the product; the one in the cart (or the first) is checked.
            colors.removeAllViews()
            // When no Activity is found, no swatch is added, while the group's visibility below
            // still depends only on the models.
            val activity = activityOf(itemView)
            // Models are ordered by index, and a null list counts as empty.
            val models = product.sameModelLinks.orEmpty().sortedBy { it.index }
            if (activity != null) {
                models.forEach { model ->
                    colors.addView(ColorRadioButton(activity).apply {
                        // A fresh id for each button lets the RadioGroup track which one is
                        // checked.
                        id = View.generateViewId()
                        // A colour that fails to parse keeps the button's current mainColor
                        // instead of throwing.
                        mainColor = runCatching { Color.parseColor(model.colorHex) }.getOrDefault(mainColor)
                        // The checked swatch is the cart variant's model, or the first model by
                        // index when productInfo has no variant. For example, models with index 2
                        // and 1 and no variant check the one with index 1.
                        isChecked = model.variantId == (productInfo.variant?.variantId ?: models.first().variantId)
                        // The swatches only show the choice; picking a colour is left to the
                        // screen that onProductClick leads to.
                        isClickable = false
                    })
                }
            }
            colors.setVisible(models.isNotEmpty())
        }

        private fun activityOf(view: View): Activity? {
            // Walks the ContextWrapper chain from the view's context to the first Activity.
            // Reaching a context that is not a wrapper ends the walk and returns null.
            var context = view.context
            while (context is ContextWrapper) {
                if (context is Activity) return context
                context = context.baseContext
            }
            return null
        }
    }
}
