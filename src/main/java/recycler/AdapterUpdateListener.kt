package recycler

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

/**
 * The list-changed hook of a differ's adapter. The adapters keep nothing of the previous list, so
 * a committed list needs no more than the update callbacks the differ already sent.
 */
class AdapterUpdateListener<T>(private val adapter: RecyclerView.Adapter<*>) : AsyncListDiffer.ListListener<T> {
    override fun onCurrentListChanged(previousList: List<T>, currentList: List<T>) {
    }
}
