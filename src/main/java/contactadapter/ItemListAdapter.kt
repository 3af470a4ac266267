/*
 * RecyclerView adapter that receives whole lists through accept and diffs them off the main thread
 * with an AsyncListDiffer, which sends the resulting changes back to this adapter. Item count and
 * binding both read the differ's current list, so they reflect the last diff applied rather than
 * the last list submitted.
 */
package contactadapter

import androidx.recyclerview.widget.AsyncDifferConfig
import productlist.ProductDiffCallback
import io.reactivex.functions.Consumer
import java.util.concurrent.Executors
import recycler.AdapterHolder
import recycler.AdapterUpdateListener
import androidx.recyclerview.widget.AsyncListDiffer as ListDiffer
import androidx.recyclerview.widget.RecyclerView.Adapter as PagerAdapterRegistrar
import recycler.ThreadPools
import androidx.recyclerview.widget.AdapterListUpdateCallback as CrashReporter

abstract class ItemListAdapter<T : Any>() : PagerAdapterRegistrar<ItemViewHolderCompat<T>>(), Consumer<List<T>> {

    val differ = run {
        // Shared background executor for diffing, created on first use
        synchronized(ThreadPools.lock) {
            // The lock ensures that only one two-thread pool is created, and every adapter built
            // from this class shares it.
            if (ThreadPools.executor == null) {
                ThreadPools.executor = Executors.newFixedThreadPool(2)
            }
        }
        ListDiffer(
                CrashReporter(this),
                AsyncDifferConfig.Builder(ProductDiffCallback(1)).setBackgroundThreadExecutor(ThreadPools.executor!!).build())
    }

    override final fun accept(data: List<T>) {
        differ.submitList(data)
    }

    final override fun getItemCount(): Int = differ.currentList.size

    final override fun onBindViewHolder(holder: ItemViewHolderCompat<T>, position: Int) {
        // This unchecked cast relies on the submitted lists holding only T.
        holder.bindItem(differ.currentList[position] as T)
    }

    init {
        differ.addListListener(AdapterUpdateListener(this))
    }
}
