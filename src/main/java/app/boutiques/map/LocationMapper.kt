/*
 * Holds five small mappers in one class, chosen by hashCode, each kept once in the companion. They
 * pull the Boolean or the list out of a pair, cast to Boolean, or wrap a Location with zoom 10.
 */
package app.boutiques.map

import android.location.Location
import com.wellarix.domain.boutiques.Boutique

internal class LocationMapper(
    private val hashCode: Int
) : (Any?) -> Any? {

    override fun invoke(it: Any?): Any? {

        return when (hashCode) {

            0 -> {

                it as Pair<*, *>

                (it.second as Boolean)
            }

            // Kind 1 and every other value, including 4, give the same result: the location at a
            // fixed zoom of 10.
            1 -> {

                val location = it as Location

                LocationWithZoom(location, 10.0f).apply {}

            }

            2 -> {

                // The city half of the pair is dropped here.
                it as Pair<List<Boutique>, CharSequence>

                it.first

            }

            3 -> {

                it as Boolean
            }

            else -> {

                val location = it as Location

                LocationWithZoom(location, 10.0f).apply {}
            }
        }
    }

    companion object {

        val pairSecond: LocationMapper = LocationMapper(hashCode = 0)

        val locationToZoomed: LocationMapper = LocationMapper(
            hashCode = 1
        )

        val pairFirst: LocationMapper = LocationMapper(
            hashCode = 2
        )

        val booleanIdentity: LocationMapper =
            LocationMapper(
                hashCode = 3
            )

        val locationToZoomedDefault: LocationMapper =
            LocationMapper(hashCode = 4)
    }
}
