/*
 * Bottom sheet dialog that shows a title over a list of selectable items and passes taps to
 * onItemClick. Everything happens in the constructor: it ensures a behavior exists and makes the
 * sheet non-hideable, then inflates the layout and looks up the recycler view and header, throwing
 * if either is missing. Finally it sets the content, title, a vertical linear layout and a
 * SelectableItemAdapter.
 */
package app.sheet

import android.app.Activity
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.LayoutSwitchBinding
import app.checkout.delivery.SelectableItemAdapter
import app.config.LayoutResources
import app.config.ViewIds
import app.address.TickedItem
import app.sheet2.SheetDialog as BottomSheetDialog
import androidx.viewbinding.ViewBindings
class ItemPickerBottomSheet(
    context: Activity,
    title: String,
    items: List<*>,
    onItemClick: ((Any) -> Unit)
) : BottomSheetDialog(context) {

    init {
        // The behavior is created only when absent, so the next line always has one to configure.
        if (behavior == null) {
            ensureBehavior()
        }
        behavior.isHideable = false
        val view = LayoutInflater.from(context)
            .inflate(LayoutResources.fixed_recycler_view_dialog_bottom_sheet, null, false)
        // The thrown message names the missing view by its resource name.
        val recyclerView = ViewBindings.findChildViewById(view, ViewIds.bottomSheetRecyclerView) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(ViewIds.bottomSheetRecyclerView)
            )
        val header = ViewBindings.findChildViewById(view, ViewIds.header) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(ViewIds.header)
            )
        // The inflated root must be a ConstraintLayout, or this cast throws ClassCastException.
        val layout = view as ConstraintLayout
        LayoutSwitchBinding(layout, recyclerView, header, 2)
        setContentView(layout)
        header.text = title
        recyclerView.layoutManager = LinearLayoutManager(context)
        // The cast to List<TickedItem> is unchecked, so a wrong element type fails only when the
        // adapter reads an item.
        recyclerView.adapter = SelectableItemAdapter(items as List<TickedItem>, onItemClick)
    }
}
