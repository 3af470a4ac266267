package app.belrinor.ui

import contactadapter.DiffItemAdapter
import selection.ListSelectionListener
import java.util.function.Consumer

class BelriNorListAdapter : DiffItemAdapter(), ListSelectionListener,
    Consumer<Any> {
    /**
     * Always returns false, reporting the selection as not handled.
     */
    override fun onItemSelected(position: Int): Boolean {
        // Selecting an easy order item is not handled here.
        items.getOrNull(position)
        return false
    }

    override fun accept(t: Any) {
        // Unchecked cast: an argument that is not a List throws ClassCastException.
        this.submitList(t as List<Any>)
    }
}
