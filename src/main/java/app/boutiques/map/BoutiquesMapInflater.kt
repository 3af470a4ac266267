/*
 * Builds the view binding for the boutique map screen. It inflates the layout, adds it to the
 * container only when asked, then looks up the six child views one after another. The views are
 * packed with the root into ScreenBoutiquesMapBinding. The nested checks stop at the first missing
 * view, and the thrown error names that view's resource.
 */
package app.boutiques.map

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import app.binding.ScreenBoutiquesMapBinding
import app.config.LayoutResources
import app.config.ViewIds
import com.google.android.gms.maps.MapView
import com.wellarix.ui.base.widget.AppToolbar
import com.wellarix.ui.base.widget.StepsBarView

internal class BoutiquesMapInflater : (LayoutInflater, ViewGroup?, Boolean) -> ScreenBoutiquesMapBinding {
    /**
     * Has the shape of a view-binding inflate call, so the fragment hands the shared instance to
     * its MapViewFragment base.
     */
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): ScreenBoutiquesMapBinding {

        // Always inflated unattached, so that the inflated view itself, not the container, comes
        // back as the root; attaching is done by hand below.
        val view = inflater.inflate(LayoutResources.screen_boutiques_map, container, false)

        if (attachToRoot) {
            // A null container with attachToRoot set throws here.
            container!!.addView(view)
        }

        // Holds the id of the view looked up last, so the error names the first missing one
        var id = ViewIds.boutiquesMapView
        val boutiquesMapView: MapView? = androidx.viewbinding.ViewBindings.findChildViewById(view, id) as MapView?

        if (boutiquesMapView != null) {
            id = ViewIds.listOfBoutiquesButton
            val listOfBoutiquesButton: ImageButton? = androidx.viewbinding.ViewBindings.findChildViewById(view, id) as ImageButton?

            if (listOfBoutiquesButton != null) {
                id = ViewIds.listOfCitiesButton
                val listOfCitiesButton: ImageButton? = androidx.viewbinding.ViewBindings.findChildViewById(view, id) as ImageButton?

                if (listOfCitiesButton != null) {
                    id = ViewIds.navigateToMyLocationButton
                    val navigateToMyLocationButton: ImageButton? = androidx.viewbinding.ViewBindings.findChildViewById(view, id) as ImageButton?

                    if (navigateToMyLocationButton != null) {
                        id = ViewIds.stepBar
                        val stepBar: StepsBarView? = androidx.viewbinding.ViewBindings.findChildViewById(view, id) as StepsBarView?

                        if (stepBar != null) {
                            id = ViewIds.toolbar
                            val toolbar: AppToolbar? = androidx.viewbinding.ViewBindings.findChildViewById(view, id) as AppToolbar?

                            if (toolbar != null) {
                                // The root is cast to LinearLayout, so the layout's top view must
                                // be one.
                                return ScreenBoutiquesMapBinding(
                                    view as LinearLayout,
                                    boutiquesMapView,
                                    listOfBoutiquesButton,
                                    listOfCitiesButton,
                                    navigateToMyLocationButton,
                                    stepBar,
                                    toolbar
                                )
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null, and id still holds that view's id; for
        // example, toolbar when every other view was found.
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    companion object {
        /**
         * One shared instance serves every inflation; the class keeps no state between calls.
         */
        val inflater: BoutiquesMapInflater = BoutiquesMapInflater()
    }
}
