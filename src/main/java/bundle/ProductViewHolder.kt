/*
 * Shows a bundle product in a list row and keeps the per-option choices that the row's click
 * listeners turn into bundle input. The constructor wires the row, its button and its close icon
 * to OptionClickListener with types 0, 1 and 2. bindItem must run before any click, because item
 * is lateinit and the listeners read it together with selectedOptions.
 */
package bundle

import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.wellarix.domain.models.OptionItem
import com.wellarix.extension.setVisible
import com.wellarix.extension.toPrice
import app.binding.WishlistCartItemBinding
import app.config.ColorResources
import app.config.StringResources2
import contactadapter.ItemViewHolder

class ProductViewHolder(
    item: ListItemAdapter,
    private val binding: WishlistCartItemBinding,
) :
    ItemViewHolder(binding.root) {

    /**
     * Set only in bindItem; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var item: BundleProductItem
    var selectedOptions: List<Pair<OptionItem, List<OptionItem.Option>>> = listOf()

    init {
        binding.root.setOnClickListener(OptionClickListener(item, this, 0))
        (binding.button as Button).setOnClickListener(OptionClickListener(this, item))
        (binding.closeButton as AppCompatImageView).setOnClickListener(
            OptionClickListener(
                item,
                this,
                2
            )
        )
    }

    override fun bindItem(data: Any?) {
        item = data as BundleProductItem
        with(item.productInfo) {

            // Each selectable option is matched to a saved choice by optionId, and the pair keeps
            // the selectable option itself as its first element, which OptionClickListener matches
            // by equality.
            selectedOptions = this@ProductViewHolder.item.selectableOptions.map { op ->
                val existingOption =
                    this@ProductViewHolder.item.selectedOptions.find { it.first.optionId == op.optionId }

                val optionsSelected = existingOption?.second ?: listOf()

                // An option with no saved choice falls back to its own first value, as
                // BundleProductViewHolder does.
                op to optionsSelected.ifEmpty { listOf(op.options.first()) }
            }

            Glide.with(binding.root.context).load(this.catalogItemInfo.thumbnail.url)
                .f().into(binding.imageView as ImageView)



            binding.title.text = this.catalogItemInfo.name

            // Out of stock hides and disables the button and shows the price in black; in stock,
            // the price is black without a past price and light red with one.
            val outOfStock = this.catalogItemInfo.isOutOfStock
            var priceText = this.catalogItemInfo.actualPrice().toPrice()
            with(binding.button as Button) {
                if (outOfStock) {
                    setVisible(false)
                    isEnabled = false
                    text = binding.root.context.getString(StringResources2.out_of_stock)
                    binding.price.text = priceText
                    binding.price.setTextColor(
                        itemView.context.resources
                            .getColor(ColorResources.black)
                    )
                } else {
                    setVisible(true)
                    if (catalogItemInfo.pastPrice() == null) {
                        binding.price.text = priceText
                        binding.price.setTextColor(
                            itemView.context.resources
                                .getColor(ColorResources.black)
                        )
                    } else {
                        // The price text is changed only when there is a virtual discount text and
                        // a relevant discount price.
                        if (catalogItemInfo.virtualDiscountText != null) {
                            val discountPrice = catalogItemInfo.discountPrice
                            if (discountPrice != null && discountPrice.isRelevant()) {
                                priceText = kotlin.collections.unsigned.a.n(priceText, "")
                            }
                        }
                        binding.price.text = priceText
                        binding.price.setTextColor(
                            itemView.context.resources
                                .getColor(ColorResources.lightRed)
                        )
                    }
                }

            }
        }
    }


}
