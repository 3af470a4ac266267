/*
 * Inflates the catalog filter screen and builds its binding by looking up four required child
 * views one after another, throwing with the resource name of the first one that is not found. The
 * object is itself the three-argument inflate function that the fragment hands to its base class
 * as the binding factory. The layout is always inflated unattached; attaching to the parent, when
 * asked, is a separate addView afterwards.
 */
package app.catalog.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.wellarix.databinding.ScreenCatalogFilterBinding
import com.wellarix.ui.base.widget.AppToolbar
import app.config.LayoutResources
import app.config.ViewIds

object CatalogFilterBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> ScreenCatalogFilterBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ScreenCatalogFilterBinding {
        // Passing false makes inflate return the layout root itself rather than the parent, which
        // the binding needs as its root view.
        val containingView = inflater.inflate(LayoutResources.screen_catalog_filter, parent, false)
        if (attachToParent) {
            // Precondition: when attachToParent is true, parent must be non-null, or this throws
            // before any view is looked up.
            parent!!.addView(containingView)
        }
        // id of the view looked up last, reported when it is missing
        var missingId = ViewIds.addressesList
        // The lookups are nested, so each runs only if the previous view was found, and missingId
        // always holds the id of the lookup that came back null.
        val list = ViewBindings.findChildViewById(containingView, missingId) as RecyclerView?
        if (list != null) {
            missingId = ViewIds.applyFilterButton
            val applyFilterButton = ViewBindings.findChildViewById(containingView, missingId) as MaterialButton?
            if (applyFilterButton != null) {
                missingId = ViewIds.clearFilterButton
                val clearFilterButton = ViewBindings.findChildViewById(containingView, missingId) as MaterialButton?
                if (clearFilterButton != null) {
                    missingId = ViewIds.toolbar
                    val toolbar = ViewBindings.findChildViewById(containingView, missingId) as AppToolbar?
                    if (toolbar != null) {
                        // The layout root must be a LinearLayout, or this cast throws
                        // ClassCastException.
                        return ScreenCatalogFilterBinding(
                            containingView as LinearLayout,
                            list,
                            applyFilterButton,
                            clearFilterButton,
                            toolbar
                        )
                    }
                }
            }
        }
        // For example, if only the toolbar is missing, missingId is still ViewIds.toolbar here, so
        // the message names that resource.
        val resourceName = containingView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
