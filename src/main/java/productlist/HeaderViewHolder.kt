/*
 * Binds a HeaderItem by writing its text into the container, which must be a TextView or the cast
 * throws.
 */
package productlist

import app.binding.BottomSheetBinding
import contactadapter.ItemViewHolder

class HeaderViewHolder(val binding: BottomSheetBinding) : ItemViewHolder(binding.root) {

    /**
     * Kept so HEADER_TEXT_CHANGED can reread the text on partial updates.
     */
    lateinit var item: HeaderItem

    override fun bindItem(item: Any) {
        this.item = item as HeaderItem

        (binding.container as android.widget.TextView).text = this.item.text
    }
}
