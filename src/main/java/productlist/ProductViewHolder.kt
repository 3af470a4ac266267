/*
 * Binds a ProductItem into the order-summary layout and forwards row and quantity-button clicks to
 * the supplied callbacks. bindItem runs every field binder. The public binders are the same steps
 * the ChangeAction payloads call one at a time for partial updates.
 */
package productlist

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.view.View
import androidx.core.text.bold
import app.binding.OrderSummaryBinding
import com.bumptech.glide.Glide
import app.checkout.b
import app.checkout.f
import com.wellarix.extension.capitalize
import com.wellarix.extension.gone
import com.wellarix.extension.nullIfEmpty
import com.wellarix.extension.setVisible
import com.wellarix.extension.show
import contactadapter.ItemViewHolder
import app.calendar.style.CircleDotView

class ProductViewHolder(
    val binding: OrderSummaryBinding,
    val onProductSelect: (Any) -> Unit,
    val onQuantityClick: (Any) -> Unit,
) : ItemViewHolder(binding.root) {

    lateinit var item: ProductItem

    /**
     * Both listeners read item when clicked, so a click before the first bindItem throws
     * UninitializedPropertyAccessException.
     */
    init {
        binding.root.setOnClickListener { onProductSelect(item) }
        binding.addButton.setQuantityButtonOnClickListener { onQuantityClick(item) }
    }

    override fun bindItem(item: Any) {
        this.item = item as ProductItem

        bindImage()
        binding.secondText.text = this.item.name
        binding.thirdText.text = this.item.totalPrice
        binding.fourthText.text = this.item.pricePerCount
        bindAttributes()
        bindColor()
        bindAddButton()
        binding.addButton.setQuantity(this.item.count)
        binding.addButton.setInProgress(this.item.inProgress)
    }

    fun bindAttributes() {
        binding.firstText.apply {
            // Visibility depends on selectedBundleOptions being non-null, but the text comes from
            // selectedBundleOptionsWithData, so a visible row can be empty.
            visibility = if (item.selectedBundleOptions != null) View.VISIBLE else View.GONE
            if (visibility == View.VISIBLE) {
                text = SpannableStringBuilder().apply {
                    // Only options of type "radio" are shown. For label "size" with values A and
                    // B, the text is the bold label after capitalize() plus ":", followed by " A,
                    // B". Each value gets a leading space, and joinToString adds ", " between
                    // values. A null value shows as " null".
                    item.selectedBundleOptionsWithData?.filter { it.type == "radio" }
                        ?.forEach { bundleOption ->
                            bold {
                                append("${bundleOption.label.capitalize()}:")
                            }
                            append(bundleOption.values.joinToString(transform = { " ${it?.label}" }))
                        }
                }
            }
        }
    }

    fun bindAddButton() {
        binding.addButton.apply {
            // Shows the add button only when the item has at least one category type.
            if (item.categoryTypes.isEmpty()) gone() else show()
        }
    }

    fun bindImage() {
        Glide.with(binding.root.context).load(
            item.iconLink?.nullIfEmpty()
        ).f()
            .b().into(binding.actionButton as android.widget.ImageView)
    }

    fun bindColor() {
        val variant = item.variant
        binding.colorView.apply {
            setVisible(variant != null)
            if (variant != null) {
                // Clears any earlier dot so rebinding never stacks views.
                removeAllViews()
                addView(CircleDotView(context).apply {
                    // Color.parseColor throws IllegalArgumentException when colorHex is not a
                    // parsable color.
                    mainColor = Color.parseColor(variant.colorHex)
                })
            }
        }
    }
}
