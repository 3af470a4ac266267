package app.boutiques.map

import android.os.Bundle
import android.view.View
import app.address.MapViewFragment
import app.binding.ScreenBoutiquesMapBinding
import app.dispatch2.StateFactory
import app.view.ViewAction as a
import me.dmdev.rxpm.PresentationModel.Lifecycle
import me.dmdev.rxpm.bindTo
import me.dmdev.rxpm.passTo
import me.dmdev.rxpm.widget.bindTo
import org.koin.core.parameter.ParametersHolder
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.Marker
import com.wellarix.domain.boutiques.Boutique
import com.wellarix.extension.setVisible

/**
 * Boutique map screen. View-model state drives the markers and camera, and button clicks are
 * pushed back into view-model streams.
 */
internal class BoutiquesMapFragment(bundle: Bundle) : MapViewFragment<FindUsViewModel, ScreenBoutiquesMapBinding, Any>(BoutiquesMapInflater.inflater, bundle) {

    var selectedMarker: Marker? = null

    /**
     * Boutique id to marker. Refilled each time the boutique list is emitted.
     */
    val markersById: LinkedHashMap<String, Marker> = LinkedHashMap()

    /**
     * Created on first use, after the map is bound, and shared by all markers.
     */
    val defaultIcon: Lazy<Any?> = lazy(
        MarkerIconProvider(fragment = this, kind = 1)
    )

    val focusedIcon: Lazy<Any?> = lazy(
        MarkerIconProvider(fragment = this, kind = 0)
    )

    override fun getMapView(): MapView? =
        binding.boutiquesMapView

    /**
     * The view's map once ready. Its bindings below end when the screen is left (rxpm unbind) and the kept view's map
     * is not made again, so each later bind makes them again: a city picked in the list then moves the camera.
     */
    private var readyMap: Pair<MapView?, GoogleMap>? = null

    /** The framing the camera last took, with its map: a bind made again gives it again, and the map stays where it was moved. */
    var framed: Pair<GoogleMap, LocationWithZoom>? = null

    /** The boutiques the markers were drawn for, with their map: a bind made again keeps the markers and the one tapped. */
    var drawn: Pair<GoogleMap, List<Boutique>>? = null

    override fun bindMap(map: GoogleMap, viewModel: FindUsViewModel) {
        readyMap = getMapView() to map
        // A map ready while the view is not bound is bound by onBindPresentationModel: binds made unbound never end.
        if (viewModel.currentLifecycleState !in listOf(Lifecycle.BINDED, Lifecycle.RESUMED)) return

        // The back navigation and the step bar are shown only when the screen is reached from
        // checkout.
        binding.toolbar.withNavigation = viewModel.fromCheckout
        binding.toolbar.setOnNavigationClickListener { Unit passTo viewModel.eventRelay }
        with(binding) { stepBar }.setVisible(viewModel.fromCheckout)

        // Built-in controls are turned off; the screen's own navigateToMyLocationButton takes the
        // place of the my-location button.
        with(map.uiSettings) {
            isZoomControlsEnabled = false
            isCompassEnabled = false
            isMyLocationButtonEnabled = false
            isMapToolbarEnabled = false
        }

        // A tapped marker hands its boutique id (the marker's tag) to filterSelections.
        map.setOnMarkerClickListener { marker ->
            (marker.tag as? String)?.let { it passTo viewModel.filterSelections }
            true
        }
        // The clicked coordinates are not used; any map click emits Unit on cityRequests.
        map.setOnMapClickListener { Unit passTo viewModel.cityRequests }
        // Permission drives the my-location layer, the boutique list drives the markers, and
        // nearestBoutique drives the camera.
        viewModel.locationPermission bindTo MapUpdateHandler(this, map, 0)
        StateFactory.bindTo(
            viewModel.boutiquesState,
            MapUpdateHandler(
                this,
                map,
                1
            )
        )
        StateFactory.bindTo(
            viewModel.nearestBoutique,
            MapUpdateHandler(
                this,
                map,
                2
            )
        )

        with(viewModel) {
            // selectionState resets the focused icon, visibleState highlights a marker by id, and
            // locationAccess toggles the location button.
            selectionState bindTo MarkerIconUpdater(this@BoutiquesMapFragment, 0)
            visibleState bindTo MarkerIconUpdater(this@BoutiquesMapFragment, 1)
            locationAccess bindTo MarkerIconUpdater(this@BoutiquesMapFragment, 2)
        }
    }

    override fun onBindPresentationModel(view: View, viewModel: FindUsViewModel) {
        readyMap?.takeIf { it.first === getMapView() }?.let { bindMap(it.second, viewModel) }
        with(viewModel) {
            // The list button opens the boutique list (selectedStoreEvents), the cities button the
            // cities (mapEvents), and the location button centres the map on the user
            // (storeRequests). Bound on every bind, not with the map (ready once a view): the
            // bindings end when the screen is left for the list, and the map is not made again.
            a(with(binding) { listOfBoutiquesButton }, 2) bindTo selectedStoreEvents
            a(with(binding) { listOfCitiesButton }, 2) bindTo mapEvents
            a(with(binding) { navigateToMyLocationButton }, 2) bindTo storeRequests
        }
        val dialogControl = viewModel.dialogControl
        // The boutique dialog is shown while the control displays a boutique; it is closed with
        // the binding.
        dialogControl bindTo { boutique, control -> BoutiqueInfoDialog.create(this, boutique, control) }
    }

    override fun providePresentationModel(): FindUsViewModel =
        getKoin().get { MarkerIconProvider(this, 2)() as ParametersHolder }
}
