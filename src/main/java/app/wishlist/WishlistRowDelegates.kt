package app.wishlist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import bundle.BundleProductItem
import bundle.HeaderItem
import com.wellarix.R
import com.wellarix.graphql.common.type.BundleOptionInput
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
 * A bundle's input as its catalogue row first sends it (BundleProductViewHolder): each sleeve's choice in the cart,
 * else its first value, and every value of its extras.
 */
internal fun BundleProductItem.selectShownChoices() {
    productInfo.bundleOptionsInput = selectableOptions.map { option ->
        val values = selectedOptions.find { it.first.optionId == option.optionId }?.second?.takeIf { it.isNotEmpty() } ?: listOf(option.options.first())
        BundleOptionInput(option.optionId, values.first().quantity.toDouble(), values.map { it.id.toString() })
    } + extraSelections.map { BundleOptionInput(it.optionId, 1.0, it.options.map { it.id.toString() }) }
}
