/*
 * Inflates the capsules pager layout and finds its pager and tab strip by id, pager first. The
 * first id not found ends the call with a NullPointerException that carries its resource name.
 * Inflation is detached and attachment is manual, so the lookups run against the layout's own
 * root.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.config.LayoutResources
import app.config.ViewIds
import com.google.android.material.tabs.TabLayout
import com.wellarix.ui.base.widget.AppViewPager

/**
 * Views of the capsules catalogue pager (screen_capsules_pager): the tabs and the pager of lists.
 */
class ScreenCapsulesPagerBinding(
    val rootLayout: LinearLayout,
    val pager: AppViewPager,
    val tabLayout: TabLayout
) : ViewBinding {
    override fun getRoot(): View = rootLayout

    companion object {
        /** Inflates the layout (added to [parent] when [attachToParent]) and looks up its views. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ScreenCapsulesPagerBinding {
            val root = inflater.inflate(LayoutResources.screen_capsules_pager, parent, false)
            // When attachToParent is true, parent must be non-null or parent!! throws. Attaching
            // comes before the lookups, so a failed lookup leaves the root in parent.
            if (attachToParent) parent!!.addView(root)
            val pager = ViewBindings.findChildViewById<AppViewPager>(root, ViewIds.pager)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.pager))
            val tabLayout = ViewBindings.findChildViewById<TabLayout>(root, ViewIds.tabLayout)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.tabLayout))
            // The cast throws ClassCastException unless the layout's top element is a
            // LinearLayout.
            return ScreenCapsulesPagerBinding(root as LinearLayout, pager, tabLayout)
        }
    }
}
