/*
 * Binds checkout and order rows from four layouts through one holder type. The private kind code
 * is fixed by whichever public constructor is called. In bindItem, that code picks which binding
 * and item casts apply and which routine fills the views. Product-style rows load an image with
 * Glide and set name and price texts, while total rows format a price and choose a bold or medium
 * font.
 */
package app.checkout

import androidx.core.content.res.ResourcesCompat as q_2
import androidx.viewbinding.ViewBinding
import app.binding.ItemInfoBinding
import app.binding.ProductCardBinding
import app.binding.TitleValueBinding
import app.checkout2.PriceUiModel
import app.checkout2.ProductsUiModel
import app.config.FontResources
import app.orderinfo.ProductItem
import com.bumptech.glide.Glide
import com.wellarix.extension.dpToPx
import com.wellarix.extension.nullIfEmpty
import com.wellarix.extension.toPrice
import contactadapter.ItemViewHolderCompat

/**
 * kind is 0 for the plain ItemInfoBinding constructor, 1 for the one that also takes a Byte, and 2
 * and 3 for the title-value and product-card layouts. binding is kept as the base type and cast
 * back in bindItem.
 */
class CartRowViewHolder private constructor(
    private val kind: Int,
    private val binding: ViewBinding
) : ItemViewHolderCompat<Any>(binding.root) {

    /**
     * The Byte only tells this overload apart from the one below, so the same layout can be bound
     * to ProductItem rows instead of order-complete rows.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(view: ItemInfoBinding, unused: Byte) : this(1, view)
    constructor(binding: ItemInfoBinding) : this(0, binding)
    constructor(binding: TitleValueBinding) : this(2, binding)
    constructor(binding: ProductCardBinding) : this(3, binding)

    /**
     * Precondition: item must be the model matching kind, that is a ProductItem for 1, a
     * PriceUiModel for 2, a ProductsUiModel for 3 and an OrderCompleteListItem for any other
     * value. A mismatch makes the cast throw ClassCastException.
     */
    override fun bindItem(item: Any) {
        when (kind) {
            1 -> bindProductViewItem(this.binding as ItemInfoBinding, item as ProductItem)
            2 -> bindTotalItem(this.binding as TitleValueBinding, item as PriceUiModel)
            3 -> bindProductsCardItem(this.binding as ProductCardBinding, item as ProductsUiModel)
            else -> {
                val binding1 = this.binding as ItemInfoBinding
                val item1 = item as OrderCompleteListItem
                Glide.with(binding1.root.context)
                    .load(item1.thumbnail?.nullIfEmpty())
                    .f()
                    .b()
                    .into(binding1.icon)
                // The name goes into the subtitle, the line total into the value and the unit
                // price text into the title.
                binding1.subtitleText.text = item1.name
                binding1.valueText.text = item1.totalPrice
                binding1.titleText.text = item1.pricePerCount
            }
        }
    }

    private fun bindProductsCardItem(binding: ProductCardBinding, item: ProductsUiModel) {
        Glide
            .with(binding.image.context)
            .load(item.thumbnail?.nullIfEmpty())
            .f()
            .b()
            .into(binding.image as android.widget.ImageView)
        (binding.divider as android.widget.TextView).setText(item.name)
        (binding.action as android.widget.TextView).setText(item.totalPrice)
        binding.title.setText(item.countText)
    }

    private fun bindTotalItem(binding: TitleValueBinding, item: PriceUiModel) {
        binding.titleText.setText(item.description)
        val value = item.price.value.toPrice()
        binding.valueText.setText(value)
        // One typeface is chosen per row and applied to both title and value, so a whole row is
        // either bold or medium.
        val type = q_2.getFont(
            binding.root.context,
            when (item.isInBold) {
                true -> FontResources.roboto_bold
                else -> FontResources.roboto_medium
            }
        )
        val titleTextView = binding.titleText
        // Subtype rows indent their title by 16dp; other rows not (a view that drew a subtype row may draw another).
        titleTextView.setPadding(if (item.isSubtype) 16.dpToPx(binding.root.context) else 0, 0, 0, 0)
        titleTextView.setTypeface(type)
        binding.valueText.setTypeface(type)
    }

    private fun bindProductViewItem(binding: ItemInfoBinding, item: ProductItem) {
        Glide
            .with(binding.root.context)
            .load(item.iconLink.nullIfEmpty())
            .f()
            .b()
            .into(binding.icon)
        binding.subtitleText.text = item.title
        binding.valueText.text = item.totalPrice
        binding.titleText.text = item.pricePerCount
    }

}
