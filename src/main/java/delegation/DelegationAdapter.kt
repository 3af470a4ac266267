package delegation

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import contactadapter.AdapterDelegate
import recycler.AdapterHolder
import recycler.DiffBase

/**
 * The delegates of one adapter, in the order they are asked about an item.
 */
class AdapterDelegates : ArrayList<AdapterDelegate>() {
    fun addDelegate(delegate: AdapterDelegate): AdapterDelegates = apply { add(delegate) }

    fun a(delegate: AdapterDelegate): AdapterDelegates = addDelegate(delegate)
}

/**
 * A list adapter whose rows are made by delegates: the first delegate that takes an item makes and
 * binds its row. A new list is diffed against the shown one with the given callback.
 */
open class DelegationAdapter(callback: DiffBase) : RecyclerView.Adapter<AdapterHolder>() {

    val delegates = AdapterDelegates()
    val registry: AdapterDelegates get() = delegates
    val d: AdapterDelegates get() = delegates

    private val differ = AsyncListDiffer(this, callback)

    val items: List<Any> get() = differ.currentList

    fun submitList(list: List<Any>) = differ.submitList(list)

    fun setItems(list: List<Any>) = submitList(list)

    fun updateItems(list: List<Any>) = submitList(list)

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        val index = delegates.indexOfFirst { it.isForItem(item) }
        check(index >= 0) { "No delegate takes the item at position $position" }
        return index
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterHolder =
        delegates[viewType].createViewHolder(parent)

    override fun onBindViewHolder(holder: AdapterHolder, position: Int) =
        onBindViewHolder(holder, position, mutableListOf())

    override fun onBindViewHolder(holder: AdapterHolder, position: Int, payloads: MutableList<Any>) =
        delegates[holder.itemViewType].bindViewHolder(items[position], holder, payloads)

    override fun onViewAttachedToWindow(holder: AdapterHolder) =
        delegates[holder.itemViewType].onViewAttached(holder)

    override fun onViewDetachedFromWindow(holder: AdapterHolder) =
        delegates[holder.itemViewType].onViewDetached(holder)
}
