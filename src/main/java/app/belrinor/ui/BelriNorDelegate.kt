/*
 * Supplies the easy order rows to the delegate adapter. isForItem accepts BelriNorItem values, and
 * createViewHolder inflates the row, binds its eight child views by id and hands them, with this
 * delegate, to the holder.
 */
package app.belrinor.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.OrderSummaryBinding
import app.config.LayoutResources
import app.config.ViewIds
import contactadapter.AdapterDelegate
import recycler.AdapterHolder

/**
 * The easy order rows (item_belrinor): edit opens the details, the next-shipment button opens them
 * for the next shipment edit, delete asks for a confirmation.
 */
class BelriNorDelegate(
        val onItemClicked: (Pair<Int, Boolean>) -> Unit,
        val onDeleteClicked: (Int) -> Unit
) : AdapterDelegate() {

    /**
     * Returns true only for BelriNorItem, so this delegate builds no other row.
     */
    override fun isForItem(item: Any): Boolean = item is BelriNorItem

    /**
     * Inflated without attaching to the parent, but with the parent's layout params.
     */
    override fun createViewHolder(parent: ViewGroup): AdapterHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutResources.item_belrinor, parent, false)
        // The arguments follow the binding constructor's order: the root, delete, edit,
        // next-shipment button, then the following shipment, name, next shipment and status texts;
        // swapping two of the same type would put a view in the wrong field without any error.
        val binding = OrderSummaryBinding(
                view as ConstraintLayout,
                view.child<AppCompatImageView>(ViewIds.deleteButton),
                view.child<AppCompatImageView>(ViewIds.editButton),
                view.child<AppCompatButton>(ViewIds.editNextShipmentButton),
                view.child<TextView>(ViewIds.following_shipment),
                view.child<TextView>(ViewIds.name),
                view.child<TextView>(ViewIds.next_shipment),
                view.child<TextView>(ViewIds.status)
        )
        // The holder gets this delegate, which carries the two click callbacks, along with the
        // binding.
        return BelriNorViewHolder(this, binding)
    }

    /**
     * Looks the id up among the row's descendants and throws a NullPointerException naming the
     * resource when it is missing, so a layout without one of the views fails when the row is
     * created.
     */
    private fun <T : android.view.View> ViewGroup.child(id: Int): T =
            ViewBindings.findChildViewById<T>(this, id)
                    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
}
