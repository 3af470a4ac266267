/*
 * Passes taps on a boutique row, from the row itself or its button, to the holder's onSelect
 * callback along with the holder's bound item.
 */
package app.boutiques.list

import android.view.View

class BoutiqueClickListener(val owner: BoutiqueViewHolder, val kind: Int) : View.OnClickListener {

    /**
     * Kind 0 (row) and kind 1 (button) behave the same. The holder's item is lateinit, so a tap
     * before the first bind throws UninitializedPropertyAccessException.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val holder = owner
                holder.onSelect.invoke(holder.item)
            }

            else -> {
                val holder = owner
                holder.onSelect.invoke(holder.item)
            }
        }
    }
}
