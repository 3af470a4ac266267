/*
 * Applies view-model state to a GoogleMap, chosen by kind. The location permission toggles the
 * my-location layer and button, a boutique list redraws every marker, and a LocationWithZoom
 * animates the camera. The fragment's drawn and framed fields remember the last list and framing
 * with their map, so a bind made again skips what is already shown.
 */
package app.boutiques.map

import android.widget.ImageButton
import app.binding.ScreenBoutiquesMapBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.wellarix.domain.boutiques.Boutique

internal class MapUpdateHandler(
    private val fragment: BoutiquesMapFragment,
    private val binding: GoogleMap,
    private val kind: Int
): (Any?) -> Unit {
    override fun invoke(p1: Any?) {

        when(kind) {
            0 -> {
                val componentBound: Boolean = p1 as Boolean
                binding.isMyLocationEnabled = componentBound
                val locationButton: ImageButton? = ((fragment).binding as ScreenBoutiquesMapBinding).navigateToMyLocationButton
                locationButton?.isEnabled = componentBound
            }
            1 -> {
                val updates: List<Boutique> = p1 as List<Boutique>
                // Drawn when the boutiques change, not each time the map shows again (a tapped marker keeps its icon).
                if (fragment.drawn == binding to updates) return
                fragment.drawn = binding to updates

                with(fragment) {
                    // The marker index and the map are wiped together. Each new marker's tag and
                    // index entry carry the boutique id, which the fragment's click listener and
                    // MarkerIconUpdater read.
                    markersById.clear()
                }

                binding.clear()

                for (boutique: Boutique in updates) {

                    val position = LatLng(boutique.latitude, boutique.longitude)
                    val options = MarkerOptions()
                        .position(position)
                        .icon(fragment.defaultIcon.value as BitmapDescriptor?)
                    // addMarker can return null, and then that boutique gets no tag or index
                    // entry.
                    val marker = binding.addMarker(options)

                    marker?.let {
                        it.tag = boutique.id
                        fragment.markersById[boutique.id] = it
                    }
                }
            }
            else -> {
                // LocationWithZoom has no equals of its own, so only the very same object is
                // skipped below; a new one with equal numbers animates again.
                val locationWithZoom: LocationWithZoom = p1 as LocationWithZoom
                // Framed when the boutiques or the city change, not each time the map shows again (the background, a screen over it).
                if (fragment.framed == binding to locationWithZoom) return
                fragment.framed = binding to locationWithZoom

                val latLng = LatLng(
                    locationWithZoom.location.latitude,
                    locationWithZoom.location.longitude
                )

                val cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                    latLng,
                    locationWithZoom.zoom
                )

                binding.animateCamera(cameraUpdate)
            }
        }
    }
}
