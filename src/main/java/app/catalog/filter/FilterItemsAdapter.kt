/*
 * Diffing list adapter for filter items that also acts as an RxJava Consumer, so the view model's
 * subject can feed lists straight into updateItems.
 */
package app.catalog.filter

import contactadapter.DiffItemAdapter
import bundle.HeaderItem
import app.cart.filter.FilterHeader as FilterSection
import app.list.ListSelectionListener
import io.reactivex.functions.Consumer

// kind selects which item type isForPosition looks for
class FilterItemsAdapter(val kind: Int) : DiffItemAdapter(), Consumer<List<Any>>,
    ListSelectionListener {
    override fun isHeaderPosition(position: Int): Boolean {
        return when (kind) {
            // Kinds 0 to 2 index directly and throw on an out-of-range position, while any other
            // kind uses getOrNull and reports false instead.
            0 -> items[position] is FilterSection
            1 -> items[position] is HeaderItem
            2 -> items[position] is HeaderItem
            else -> items.getOrNull(position) is HeaderItem
        }
    }

    override fun accept(data: List<Any>) {
        updateItems(data)
    }
}
