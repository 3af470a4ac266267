/*
 * Base for delegates that each claim items through isForItem and create their own holders. By
 * default, binding casts the holder to ItemViewHolder and calls bindItem.
 */
package contactadapter

import android.view.ViewGroup
import recycler.AdapterHolder

abstract class AdapterDelegate {

    abstract fun isForItem(item: Any): Boolean

    abstract fun createViewHolder(parent: ViewGroup): AdapterHolder

    open fun bindViewHolder(item: Any, vh: AdapterHolder, payloads: MutableList<Any>) {
        // Throws ClassCastException unless the holder is an ItemViewHolder or a subclass overrides
        // this method.
        bind(item, vh as ItemViewHolder, payloads)
    }

    open fun bind(item: Any, vh: ItemViewHolder, payloads: MutableList<Any>) {
        vh.bindItem(item)
    }

    open fun onViewAttached(holder: AdapterHolder) {
    }

    open fun onViewDetached(holder: AdapterHolder) {
    }
}
