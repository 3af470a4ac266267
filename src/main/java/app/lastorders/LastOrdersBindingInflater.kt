/*
 * Inflates the last-orders screen layout, finds each required child view by id and packs them into
 * a ScreenLastOrdersBinding. It fails fast with an exception that names the first missing view. It
 * is used as the view factory of LastOrdersFragment.
 */
package app.lastorders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.ScreenLastOrdersBinding
import app.config.LayoutResources
import app.config.ViewIds
import androidx.viewbinding.ViewBindings as ViewFinder
import com.google.android.material.appbar.AppBarLayout
import com.wellarix.ui.base.widget.AppToolbar

object LastOrdersBindingInflater {
    fun inflate(inflater: LayoutInflater, group: ViewGroup?, attached: Boolean): ScreenLastOrdersBinding {
        // Inflating with attachToRoot false still applies the parent's layout params, and
        // attaching is left to the next step.
        val layout = inflater.inflate(LayoutResources.screen_last_orders, group, false)
        // Passing attached as true with a null group throws here.
        if (attached) group!!.addView(layout)

        // Each lookup throws a NullPointerException that carries the resource name of the id it
        // could not find, so a layout edit that drops a view fails on the first inflate.
        val appBar = ViewFinder.findChildViewById<AppBarLayout?>(layout, ViewIds.appBar) ?: throw NullPointerException("Missing required view with ID: ${layout.resources.getResourceName(ViewIds.appBar)}")
        val emptyOrders = ViewFinder.findChildViewById<LinearLayout?>(layout, ViewIds.emptyOrders) ?: throw NullPointerException("Missing required view with ID: ${layout.resources.getResourceName(ViewIds.emptyOrders)}")
        val emptyOrdersText = ViewFinder.findChildViewById<TextView?>(layout, ViewIds.emptyOrdersText) ?: throw NullPointerException("Missing required view with ID: ${layout.resources.getResourceName(ViewIds.emptyOrdersText)}")
        val list = ViewFinder.findChildViewById<RecyclerView?>(layout, ViewIds.list) ?: throw NullPointerException("Missing required view with ID: ${layout.resources.getResourceName(ViewIds.list)}")
        val placeOrderBtn = ViewFinder.findChildViewById<Button?>(layout, ViewIds.placeOrderBtn) ?: throw NullPointerException("Missing required view with ID: ${layout.resources.getResourceName(ViewIds.placeOrderBtn)}")
        val swipeRefresh = ViewFinder.findChildViewById<SwipeRefreshLayout?>(layout, ViewIds.swipeRefresh) ?: throw NullPointerException("Missing required view with ID: ${layout.resources.getResourceName(ViewIds.swipeRefresh)}")
        val toolbar = ViewFinder.findChildViewById<AppToolbar?>(layout, ViewIds.toolbar) ?: throw NullPointerException("Missing required view with ID: ${layout.resources.getResourceName(ViewIds.toolbar)}")
        // The root must be a LinearLayout or the cast throws. The arguments follow the binding's
        // constructor order.
        return ScreenLastOrdersBinding(layout as LinearLayout, emptyOrders, emptyOrdersText, list, placeOrderBtn, swipeRefresh, toolbar)
    }
}
