/*
 * Updates marker icons and the location button from view-model state, chosen by kind. Kind 0
 * returns the selected marker to the default icon, kind 1 focuses the marker for an id, and any
 * other kind enables or disables the location button.
 */
package app.boutiques.map

import android.widget.ImageButton
import app.binding.ScreenBoutiquesMapBinding
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.Marker

internal class MarkerIconUpdater(
    private val fragment: BoutiquesMapFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {

        when (kind) {
            0 -> {
                with(fragment) {
                    selectedMarker?.setIcon(defaultIcon.value as BitmapDescriptor?)
                    selectedMarker = null
                }
            }
            1 -> {
                val id: String = p1 as String

                // An id with no drawn marker changes nothing; the previously selected marker is
                // restored only by kind 0.
                val marker: Marker? = fragment.markersById[id]

                marker?.run {
                    setIcon(fragment.focusedIcon.value as BitmapDescriptor?)
                    fragment.selectedMarker = this
                }
            }
            else -> {
                val enabled = p1 as Boolean

                val locationButton: ImageButton =
                    ((fragment).binding as ScreenBoutiquesMapBinding).navigateToMyLocationButton
                locationButton.isEnabled = enabled
            }
        }
    }
}
