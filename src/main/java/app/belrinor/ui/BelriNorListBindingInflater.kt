/*
 * Inflates the list screen layout and builds its binding, checking that each expected view exists
 * and has the expected type. Views outside the binding are still looked up, so a layout that lacks
 * them fails at once rather than later. The empty-state children are searched under the empty
 * layout, not under the root.
 */
package app.belrinor.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.LayoutSwitchBinding
import app.binding.ScreenBelrinorListBinding
import app.config.LayoutResources
import app.config.ViewIds
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.wellarix.ui.base.widget.AppToolbar

object BelriNorListBindingInflater : ((LayoutInflater, ViewGroup?, Boolean) -> ScreenBelrinorListBinding) {
    override fun invoke(
            layoutInflater: LayoutInflater,
            parent: ViewGroup?,
            attach: Boolean
    ): ScreenBelrinorListBinding {
        // Inflates detached and attaches only under the attach flag; with attach true, a null
        // parent throws at the next line.
        val value = layoutInflater.inflate(LayoutResources.screen_belrinor_list, parent, false)
        if (attach) {
            parent!!.addView(value)
        }
        // The result is discarded: the lookup and cast only assert that the app bar is present and
        // is an AppBarLayout.
        value.findChild(ViewIds.appBar) as AppBarLayout
        // The layout's root must itself be a ConstraintLayout, or this cast throws
        // ClassCastException.
        val root = value as ConstraintLayout
        val createBelrinorButton = value.findChild(ViewIds.createBelrinorButton) as MaterialButton
        val belriNorList = value.findChild(ViewIds.belriNorList) as RecyclerView
        // Kept as a plain View here; its children are checked below, then it is cast for the
        // switch binding.
        val emptyLayout = value.findChild(ViewIds.emptyLayout)
        emptyLayout.findChild(ViewIds.circle_1) as AppCompatTextView
        emptyLayout.findChild(ViewIds.circle_1_description) as TextView
        emptyLayout.findChild(ViewIds.circle_1_title) as TextView
        emptyLayout.findChild(ViewIds.circle_2) as TextView
        emptyLayout.findChild(ViewIds.circle_2_description) as TextView
        emptyLayout.findChild(ViewIds.circle_2_title) as TextView
        emptyLayout.findChild(ViewIds.circle_3) as AppCompatTextView
        emptyLayout.findChild(ViewIds.circle_3_description) as TextView
        emptyLayout.findChild(ViewIds.circle_3_title) as TextView
        // Dividers only have to exist; their type is not checked.
        emptyLayout.findChild(ViewIds.first_divider)
        emptyLayout.findChild(ViewIds.header_container) as LinearLayout
        emptyLayout.findChild(ViewIds.im_standing_orders_empty_icon) as ImageView
        emptyLayout.findChild(ViewIds.no_recurring_orders_how_does_it_works_label) as TextView
        emptyLayout.findChild(ViewIds.no_recurring_orders_view_container) as ConstraintLayout
        emptyLayout.findChild(ViewIds.second_divider)
        val emptyView = LayoutSwitchBinding(emptyLayout as ConstraintLayout, 1)
        val swipeRefresh = value.findChild(ViewIds.swipeRefresh) as SwipeRefreshLayout
        val toolbar = value.findChild(ViewIds.toolbar) as AppToolbar
        // Only these six views reach the binding.
        return ScreenBelrinorListBinding(root, createBelrinorButton, belriNorList, emptyView, swipeRefresh, toolbar)
    }

    // Looks up a required child view, failing like generated view bindings when it is absent.
    private fun View.findChild(id: Int): View =
            ViewBindings.findChildViewById(this, id)
                    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
}
