package contactadapter

import android.view.View
import recycler.AdapterHolder

/**
 * @param <T>
 * Type of item bound by this holder
 */
abstract class ItemViewHolder(itemView: View) : AdapterHolder(itemView) {

    /**
     * Fills this holder's views from one item; called on every bind.
     */
    abstract fun bindItem(item: Any)
}
