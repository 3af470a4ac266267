/*
 * Routes a click on a bound row to the delegate, choosing the callback by the action code fixed at
 * construction.
 */
package app.belrinor.ui

import android.view.View
import app.belrinor.ui.BelriNorDelegate as ProductAdapterDelegate

internal class BelriNorClickListener(
        private val owner: ProductAdapterDelegate,
        private val holder: BelriNorViewHolder,
        private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Reads holder.item on each click, so the id follows whatever row the holder is bound to
        // now.
        when (action) {
            0 -> owner.onItemClicked(holder.item.id to false)
            1 -> owner.onDeleteClicked(holder.item.id)
            else -> owner.onItemClicked(holder.item.id to true)
        }
    }
}
