package app.boutiques.map

import io.reactivex.android.schedulers.AndroidSchedulers

import android.os.Bundle
import android.view.View
import app.address.MapViewFragment
import app.banner.DialogEventHandler
import app.binding.ScreenBoutiquesMapBinding
import app.boutiques.rx.DelegatingCallback
import app.callbacks.ActionRunner
import app.callbacks.DismissDialogAction
import app.dispatch.NavigationAction
import app.work.DispatchAdapter
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.Marker
import com.wellarix.extension.setVisible
import kotlin.jvm.internal.Ref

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

    override fun bindMap(map: GoogleMap, viewModel: FindUsViewModel) {

        // The back navigation and the step bar are shown only when the screen is reached from
        // checkout.
        binding.toolbar.setWithNavigation(viewModel.fromCheckout)
        binding.toolbar.setOnNavigationClickListener(NavigationAction(viewModel, 28))
        with(binding) { stepBar }.setVisible(viewModel.fromCheckout)

        // Built-in controls are turned off; the screen's own navigateToMyLocationButton takes the
        // place of the my-location button.
        with(map.uiSettings) {
            isZoomControlsEnabled = false
            isCompassEnabled = false
            isMyLocationButtonEnabled = false
            isMapToolbarEnabled = false
        }

        map.setOnMarkerClickListener(
            DispatchAdapter(
                11,
                this,
                map
            )
        )
        map.setOnMapClickListener(DelegatingCallback(this, 4))
        // Permission drives the my-location layer, the boutique list drives the markers, and
        // nearestBoutique drives the camera.
        r4.f_2.d(viewModel.locationPermission, MapUpdateHandler(this, map, 0))
        r4.f_2.d(
            viewModel.boutiquesState,
            MapUpdateHandler(
                this,
                map,
                1
            )
        )
        r4.f_2.d(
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
            k2.h1_2.d(selectionState, MarkerIconUpdater(this@BoutiquesMapFragment, 0))
            k2.h1_2.d(visibleState, MarkerIconUpdater(this@BoutiquesMapFragment, 1))
            r4.f_2.d(locationAccess, MarkerIconUpdater(this@BoutiquesMapFragment, 2))
        }

        with(viewModel) {
            // Clicks on the three buttons feed mapEvents, storeRequests and selectedStoreEvents.
            ja.t1_2.h(ad.a(with(binding) { listOfBoutiquesButton }, 2), mapEvents)
            ja.t1_2.h(ad.a(with(binding) { listOfCitiesButton }, 2), storeRequests)
            ja.t1_2.h(ad.a(with(binding) { navigateToMyLocationButton }, 2), selectedStoreEvents)
        }
    }

    override fun onBindPresentationModel(view: View, viewModel: FindUsViewModel) {
        val dialogControl = viewModel.disposables
        // Dialog currently shown, closed again when the stream ends
        val dialog = Ref.ObjectRef<Any?>()
        dialog.element = null
        val closeDialog = DismissDialogAction(dialog, 6)
        // doFinally runs on completion, error or disposal, so a shown dialog is always closed with
        // the subscription.
        val disposable = (dialogControl.s as cj.j_2).a()
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(ActionRunner(closeDialog, 6))
            .subscribe(DialogEventHandler(dialogControl, dialog, closeDialog, this, 4))
        dialogControl.C(disposable)
    }

    override fun providePresentationModel(): cj.i_2 =
        getKoin().a_2.d.a(null, MarkerIconProvider(this, 2), FindUsViewModel::class) as FindUsViewModel
}
