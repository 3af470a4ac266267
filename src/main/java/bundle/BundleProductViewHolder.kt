/*
 * Binds a bundle product row: it derives a per-group selection, shows price, stock, discount and
 * description, and keeps the quantity button in step with the cart. The selection lives in the
 * holder's `selections` field, which bindItem seeds and the option adapter's callback replaces one
 * group at a time. After each change, the cart entry whose bundle options equal the chosen values
 * supplies the shown quantity. Tapping the quantity button turns `selections` plus extra
 * selections into bundle option inputs on the product info before notifying the listener.
 */
package bundle

import android.view.View
import android.widget.TextView
import app.binding.CartFragmentBinding
import app.config.ColorResources
import app.detail.item.ProductItemDelegate
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import app.checkout.f
import com.wellarix.domain.catalog.Capsule
import com.wellarix.domain.models.OptionItem
import com.wellarix.extension.setVisible
import com.wellarix.extension.strike
import com.wellarix.extension.toPrice
import com.wellarix.graphql.common.type.BundleOptionInput
import contactadapter.ItemViewHolder

class BundleProductViewHolder(private val listener: ProductItemDelegate, val binding: CartFragmentBinding) :
    ItemViewHolder(binding.root) {

    /**
     * Set by bindItem; the click listeners read it at click time, so the row must be bound before
     * any click.
     */
    lateinit var item: BundleProductItem

    /**
     * Listeners are registered once per holder and read the current `item` and `selections` when
     * clicked, so rebinding needs no new listeners.
     */
    init {
        binding.root.setOnClickListener { listener.onBundleClick(item) }
        binding.addButton.setQuantityButtonOnClickListener {
            // Each selectable group with a selection becomes an input whose quantity is that
            // selection's first value's quantity and whose values are all chosen ids; each extra
            // selection adds an input of quantity 1.0 with all its values, and groups without a
            // match are dropped.
            item.productInfo.bundleOptionsInput =
                item.selectableOptions
                    .map { option -> selections.firstOrNull { it.first == option }?.let { BundleOptionInput(it.first.optionId, it.second.first().quantity.toDouble(), it.second.map { it.id.toString() }) } }
                    .plus(item.extraSelections.map { BundleOptionInput(it.optionId, 1.0, it.options.map { it.id.toString() }) })
                    .filterNotNull()
            // Runs after the inputs are stored, so the listener sees the updated selection.
            listener.onQuantityClick(item)
        }
    }

    /**
     * One pair per selectable option group, in the order of `selectableOptions`.
     */
    var selections: List<Pair<OptionItem, List<OptionItem.Option>>> = listOf()

    override fun bindItem(bindItem: Any) {
        this.item = bindItem as BundleProductItem

        val productInfo = this.item.productInfo

        // A missing or empty selection falls back to the option's own first value.
        selections = this.item.selectableOptions.map { option ->
            val currentSelection = this.item.selectedOptions.find { it.first.optionId == option.optionId }
            // For example, if group A was saved with an empty list, A is shown with only its first
            // value selected.
            option to (currentSelection?.second?.takeIf { it.isNotEmpty() } ?: listOf(option.options.first()))
        }

        val quantity = binding.addButton
        // The callback swaps in the new values for the matching group id only, then recomputes the
        // quantity for the new combination.
        binding.items.adapter = BundleOptionAdapter(selections) {
            selections = selections.map { selection ->
                if (selection.first.optionId == it.first.optionId) {
                    selection.first to it.second
                } else {
                    selection
                }
            }
            val selectedOptions = selections.map { item -> item.first.optionId to item.second.map { it.id } }
            // Groups with no chosen values count as all of their values; ids are sorted so
            // ordering does not affect the match, e.g. chosen [7, 3] becomes [3, 7].
            val expectedItems = productInfo.catalogItemInfo.items
                ?.map { optionItem ->
                    optionItem.optionId to (selectedOptions.find { it.first == optionItem.optionId }?.second ?: optionItem.options.map { it.id }).sorted()
                } ?: listOf()

            // The cart entry whose bundle options match the current selection
            val expected = productInfo.cartItemsInfo.firstOrNull { item ->
                val items = item.selectedBundleOptions?.map { it.id to it.values.map { v -> v.id }.sorted() } ?: listOf()
                // Mutual containsAll compares the pair lists as sets: [(1,[3,7])] matches
                // [(1,[3,7])], but not [(1,[3])].
                items.containsAll(expectedItems) && expectedItems.containsAll(items)
            }
            // No matching cart entry shows a quantity of 0.
            quantity.quantity = expected?.quantity ?: 0
        }

        // A multi-type extra selection gives the label; otherwise the first extra's title, or
        // empty when there are none.
        val extraSelection = this.item.extraSelections.firstOrNull { it.type == OptionItem.Type.Multi }

        binding.info.text = extraSelection?.title ?: this.item.extraSelections.firstOrNull()?.title ?: ""
        binding.info.visibility = if (this.item.extraSelections.isEmpty()) View.GONE else View.VISIBLE
        binding.info.setOnClickListener { listener.onBundleExtraSelectionClick(bindItem) }

        (Glide.with(binding.root.context)
            .load(productInfo.catalogItemInfo.thumbnail.url)
            .f() as RequestBuilder<*>)
            .into(binding.image)
        binding.footer.text = productInfo.catalogItemInfo.name

        val isOutOfStock = productInfo.catalogItemInfo.isOutOfStock
        val note = binding.outOfStock
        val total = binding.note
        val oldPrice = binding.crossedPrice
        if (!isOutOfStock) {

            note.setVisible(false)
            total.setVisible(true)
            quantity.setVisible(true)

            // A non-null past price means a discount: the current price is shown in red beside the
            // struck-through past price.
            val discountPrice = productInfo.catalogItemInfo.pastPrice()
            if (discountPrice != null) {
                var price = productInfo.catalogItemInfo.actualPrice().toPrice()
                if (productInfo.catalogItemInfo.virtualDiscountText != null && productInfo.catalogItemInfo.discountPrice?.isRelevant == true) {
                    price += ""
                }
                total.text = price
                // SPANNABLE keeps the strike span produced by `strike()`.
                oldPrice.setText(productInfo.catalogItemInfo.pastPrice()?.toPrice()?.strike(), TextView.BufferType.SPANNABLE)
                oldPrice.setVisible(true)
                total.setTextColor(itemView.context.resources.getColor(ColorResources.lightRed))
            } else {
                total.text = productInfo.catalogItemInfo.actualPrice().toPrice()
                oldPrice.setVisible(false)
                total.setTextColor(itemView.context.resources.getColor(ColorResources.black))
            }

            // Same matching as in the adapter callback, applied once for the initial selection.
            val selectedOptions = selections.map { item -> item.first.optionId to item.second.map { it.id } }
            val expectedItems = productInfo.catalogItemInfo.items
                ?.map { optionItem ->
                    optionItem.optionId to (selectedOptions.find { it.first == optionItem.optionId }?.second ?: optionItem.options.map { it.id }).sorted()
                } ?: listOf()

            // The cart entry whose bundle options match the current selection
            val expected = productInfo.cartItemsInfo.firstOrNull { item ->
                val items = item.selectedBundleOptions?.map { it.id to it.values.map { v -> v.id }.sorted() } ?: listOf()
                items.containsAll(expectedItems) && expectedItems.containsAll(items)
            }
            quantity.quantity = expected?.quantity ?: 0
            quantity.inProgress = productInfo.isUpdating
        } else {
            // Out-of-stock rows show the notice and hide price, crossed price and quantity.
            note.setVisible(true)
            total.setVisible(false)
            oldPrice.setVisible(false)
            quantity.setVisible(false)
        }

        val isNew = productInfo.catalogItemInfo.isNew
        binding.isNewTextView.setVisible(isNew)

        val rule = productInfo.catalogItemInfo.virtualDiscountText
        val textCartDescription = binding.header.discountRule
        val hasDiscountPrice = productInfo.catalogItemInfo.discountPrice?.isRelevant == true
        // The discount rule shows only when its text exists and the discount price is marked
        // relevant.
        if (rule != null && hasDiscountPrice) {
            textCartDescription.visibility = View.VISIBLE
            textCartDescription.text = rule
        } else {
            textCartDescription.visibility = View.GONE
        }

        // Only Capsule items carry an aromatic description, hidden when null or empty.
        if (productInfo.catalogItemInfo is Capsule) {
            (productInfo.catalogItemInfo as Capsule).run {
                binding.description.text = coffeAromatic
                binding.description.setVisible(!coffeAromatic.isNullOrEmpty())
            }
        } else {
            binding.description.visibility = View.GONE
        }
    }
}
