package app.belrinor.ui

import contactadapter.DiffItemAdapter
import selection.ListSelectionListener
import java.util.function.Consumer

class BelriNorListAdapter : DiffItemAdapter(), ListSelectionListener,
    Consumer<Any> {
    /**
     * Always returns false: the easy order list has no header rows.
     */
    override fun isHeaderPosition(position: Int): Boolean {
        items.getOrNull(position)
        return false
    }

    override fun accept(t: Any) {
        // Unchecked cast: an argument that is not a List throws ClassCastException.
        this.submitList(t as List<Any>)
    }
}
