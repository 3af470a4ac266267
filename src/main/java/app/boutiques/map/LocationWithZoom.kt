/*
 * A camera target and its zoom; as a plain class, its equality is by reference.
 */
package app.boutiques.map

import android.location.Location

class LocationWithZoom(
    val location: Location,
    val zoom: Float
)
