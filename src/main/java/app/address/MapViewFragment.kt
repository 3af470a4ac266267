package app.address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView

/**
 * Forwards the controller lifecycle to the [MapView] returned by [getMapView].
 */
abstract class MapViewFragment(
    bindingInflater: (
      LayoutInflater,
      ViewGroup?,
      Boolean
    ) -> f4.a,
    savedInstanceState: Bundle? = null
  )
  : BaseBindingFragment(bindingInflater, savedInstanceState) {

  abstract fun getMapView(): MapView?
  abstract fun bindMap(map: GoogleMap, pm: BasePresentationModel)

  final override fun i(view: View) {
    getMapView()?.onResume()
  }

  final override fun n(view: View) {
    // Runs before super.n, which clears the binding.
    getMapView()?.onDestroy()
    super.n(view)
  }

  final override fun o(view: View) {
    getMapView()?.onPause()
  }

  /**
   * The map's state is saved here so that onCreate can restore it.
   */
  final override fun p(outState: Bundle) {
    getMapView()?.onSaveInstanceState(outState)
  }

  override fun onViewCreated(view: View, savedViewState: Bundle?) {
    super.onViewCreated(view, savedViewState)
    // The MapView is created with the saved view state before it is started and the map is
    // requested.
    getMapView()?.onCreate(savedViewState)
    getMapView()?.onStart()
    getMapView()?.getMapAsync(MapReadyListener(this))
  }
}
