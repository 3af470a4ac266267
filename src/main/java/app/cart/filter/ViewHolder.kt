package app.cart.filter

import android.widget.TextView
import app.binding.BottomSheetBinding
import contactadapter.ItemViewHolder

/**
 * The header row (item_header: a title in container) of FilterItemDelegate: kind 0 a filter
 * section title (ContentItem), 1 a product details header, 2 a product list (catalog) header.
 */
class ViewHolder(val binding: BottomSheetBinding, val kind: Int) : ItemViewHolder(binding.root) {

    override fun bindItem(item: Any) {
        val title = binding.container as TextView
        when (kind) {
            0 -> title.setText((item as ContentItem).textRes)
            1 -> title.text = (item as app.detail.item.HeaderItem).text
            else -> title.text = (item as bundle.HeaderItem).text
        }
    }
}
