package app.address

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback

class MapReadyListener(private val fragment: MapViewFragment<*, *, *>) : OnMapReadyCallback {
  override fun onMapReady(googleMap: GoogleMap) {
    // The map can become ready after the view is gone; binding is skipped then.
    if (fragment.view != null)
      (fragment as MapViewFragment<BasePresentationModel, *, *>).bindMap(googleMap, fragment.presentationModel as BasePresentationModel)
  }
}
