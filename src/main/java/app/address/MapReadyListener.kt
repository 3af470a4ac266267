package app.address

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback

/**
 * Hands the ready map to the screen, with the screen's presentation model.
 */
class MapReadyListener(private val fragment: MapViewFragment<*, *, *>) : OnMapReadyCallback {
    override fun onMapReady(map: GoogleMap) {
        @Suppress("UNCHECKED_CAST")
        val screen = fragment as MapViewFragment<BasePresentationModel, *, *>
        screen.bindMap(map, screen.getPresentationModel())
    }
}
