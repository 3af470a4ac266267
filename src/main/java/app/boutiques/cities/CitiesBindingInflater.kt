/*
 * Inflates the cities list layout and wraps its list and toolbar in a ToolbarListBinding. It fails
 * with the resource name of the first required view it cannot find.
 */
package app.boutiques.cities

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ToolbarListBinding
import app.config.LayoutResources
import app.config.ViewIds
import androidx.viewbinding.ViewBindings
import com.wellarix.ui.base.widget.AppToolbar
import com.wellarix.ui.base.widget.StepsBarView

data object CitiesBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ToolbarListBinding {
    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, attachToParent: Boolean): ToolbarListBinding {
        // Inflated unattached so the parent only supplies layout params; attaching happens below
        // only when asked, and then group must be non-null.
        val view = inflater.inflate(LayoutResources.screen_cities_list, group, false)
        if (attachToParent) {
            group!!.addView(view)
        }
        // holds the id of the view that is looked up last, so a missing one can be reported
        var missingId = ViewIds.boutiquesListView
        val list = ViewBindings.findChildViewById(view, missingId) as RecyclerView?
        if (list != null) {
            missingId = ViewIds.stepBar
            // The steps bar is only checked for presence and is not kept in the binding.
            if (ViewBindings.findChildViewById(view, missingId) as StepsBarView? != null) {
                missingId = ViewIds.toolbar
                val toolbar = ViewBindings.findChildViewById(view, missingId) as AppToolbar?
                if (toolbar != null) {
                    return ToolbarListBinding(view as LinearLayout, list, toolbar)
                }
            }
        }
        // missingId still holds the id whose lookup returned null; e.g. with list and steps bar
        // found but no toolbar, it is the toolbar id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
