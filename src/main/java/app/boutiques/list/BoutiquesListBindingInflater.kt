/*
 * Inflates the boutiques list screen and builds its binding from three required child views: the
 * recycler view, the steps bar and the toolbar. The views are looked up one after another, and the
 * first one that is missing stops the search. That view's resource name is then reported in a
 * NullPointerException.
 */
package app.boutiques.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ScreenBoutiquesListBinding
import app.config.LayoutResources
import app.config.ViewIds
import androidx.viewbinding.ViewBindings
import com.wellarix.ui.base.widget.AppToolbar
import com.wellarix.ui.base.widget.StepsBarView

object BoutiquesListBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, ScreenBoutiquesListBinding> {

    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attach: Boolean
    ): ScreenBoutiquesListBinding {

        // Inflated with attachToRoot false and added to the parent by hand only when attach is
        // true. In that case parent must be non-null, or the !! throws.
        val root = inflater.inflate(LayoutResources.screen_boutiques_list, parent, false)
        if (attach) {
            parent!!.addView(root)
        }

        // Holds the id of the view being looked up, so a missing one can be reported.
        var id = ViewIds.boutiquesListView
        val listView = ViewBindings.findChildViewById(root, id) as RecyclerView?
        if (listView != null) {
            id = ViewIds.stepBar
            val stepBar = ViewBindings.findChildViewById(root, id) as StepsBarView?
            if (stepBar != null) {
                id = ViewIds.toolbar
                val toolbar = ViewBindings.findChildViewById(root, id) as AppToolbar?
                if (toolbar != null) {
                    // The root is cast to LinearLayout, so the top view of the layout must be one.
                    return ScreenBoutiquesListBinding(root as LinearLayout, listView, stepBar, toolbar)
                }
            }
        }
        // id still holds the lookup that failed. For example, if the toolbar is absent, id is
        // ViewIds.toolbar and the message names that view.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
