/*
 * Selects only the tapped time slot, redraws the list and reports its index.
 */
package app.checkout.delivery

import android.view.View
import android.view.ViewGroup

class TimeSlotClickListener(
    private val parent: ViewGroup,
    private val holder: TimeSlotViewHolder,
    private val adapter: TimeSlotAdapter
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The selection index is the row's position in the adapter.
        val selected = holder.adapterPosition
        // The pairs are immutable, so a new list is built. If there is no position (-1), no index
        // matches and every slot is cleared.
        adapter.items = adapter.items.mapIndexedTo(ArrayList(adapter.items.size)) { i, pair ->
            pair.first to (i == selected)
        }
        adapter.notifyDataSetChanged()
        adapter.onItemSelect.invoke(selected)
    }
}
