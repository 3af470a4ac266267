/*
 * Base screen that hosts a Google MapView inside a bound controller view. The map is created and
 * started right after the view is built, resumed on attach, paused on detach and destroyed with
 * the view, and it saves its state into the controller's bundle. Once the map loads
 * asynchronously, MapReadyListener calls bindMap with this screen's presentation model.
 */
package app.address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView

/**
 * Forwards the controller lifecycle to the [MapView] returned by [getMapView].
 */
abstract class MapViewFragment<PM : BasePresentationModel, B : ViewBinding, T>(
    bindingInflater: (
      LayoutInflater,
      ViewGroup?,
      Boolean
    ) -> B,
    savedInstanceState: Bundle? = null
  )
  : BaseBindingFragment<PM, B>(bindingInflater, savedInstanceState) {

  abstract fun getMapView(): MapView?
  abstract fun bindMap(map: GoogleMap, pm: PM)

  final override fun onAttach(view: View) {
    super.onAttach(view)
    getMapView()?.onResume()
  }

  final override fun onDestroyView(view: View) {
    // Runs before super.onDestroyView, which clears the binding.
    getMapView()?.onDestroy()
    super.onDestroyView(view)
  }

  final override fun onDetach(view: View) {
    super.onDetach(view)
    getMapView()?.onPause()
  }

  final override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    getMapView()?.onSaveInstanceState(outState)
  }

  override fun onViewCreated(view: View, savedViewState: Bundle?) {
    // The binding already exists here, since createView sets it before calling onViewCreated.
    super.onViewCreated(view, savedViewState)
    getMapView()?.onCreate(savedViewState)
    getMapView()?.onStart()
    getMapView()?.getMapAsync(MapReadyListener(this))
  }
}
