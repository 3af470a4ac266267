package contactadapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView.ViewHolder as AdapterHolder

/**
 * @param <T>
 * Type of item bound by this holder
 */
abstract class ItemViewHolderCompat<T : Any>(itemView: View) : AdapterHolder(itemView) {

    /**
     * ItemListAdapter calls this with the item at the bound position.
     */
    abstract fun bindItem(item: T)
}
