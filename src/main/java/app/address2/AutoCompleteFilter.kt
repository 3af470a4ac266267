package app.address2

import android.widget.Filter

/**
 * The filter of the area suggestions: the suggestions are already those of the text typed, so
 * every row of [adapter] stays.
 */
class AutoCompleteFilter(private val adapter: AutoCompleteAdapter) : Filter() {
    override fun performFiltering(constraint: CharSequence?): FilterResults =
        FilterResults().apply {
            values = adapter.items
            count = adapter.items.size
        }

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        adapter.notifyDataSetChanged()
    }
}
