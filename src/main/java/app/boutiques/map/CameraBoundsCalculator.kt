/*
 * Frames the camera around the boutiques. It takes the boutique list with a city name and keeps
 * only that city's boutiques when the name is not empty. It then pushes the centre of their
 * bounding box, with a matching zoom, into nearestBoutique.
 */
package app.boutiques.map

import android.location.Location
import com.wellarix.domain.boutiques.Boutique
import kotlin.math.exp
import kotlin.math.log

internal class CameraBoundsCalculator(
    private val model: FindUsViewModel
) : (Any?) -> Unit {

    override operator fun invoke(it: Any?) {


        var minLatitude = Double.MAX_VALUE
        var maxLatitude = -Double.MAX_VALUE
        var minLongitude = Double.MAX_VALUE
        var maxLongitude = -Double.MAX_VALUE

        val pair = it as Pair<List<Boutique>, CharSequence>

        val boutiques: Iterable<Boutique> =
            if (pair.second.isNotEmpty())
                pair.first.filter {
                    it.city == pair.second
                }
            else
                pair.first as List<Boutique>


        // A missing value counts as not refreshing.
        val isRefreshing = model.isLoading.valueOrNull == true

        // While a refresh runs, an empty list is ignored. With no boutiques and no refresh, the
        // bounds keep their start values, the centre comes out as 0,0, and the span overflows to
        // infinity.
        if (isRefreshing && boutiques.none()) {
            return
        }

        for (boutique in boutiques) {

            minLatitude = Math.min(boutique.latitude, minLatitude)
            minLongitude = Math.min(boutique.longitude, minLongitude)
            maxLatitude = Math.max(boutique.latitude, maxLatitude)
            maxLongitude = Math.max(boutique.longitude, maxLongitude)
        }

        val location = Location("")

        location.latitude = (maxLatitude + minLatitude) / 2

        location.longitude = (maxLongitude + minLongitude) / 2

        val latitudeDifference = (maxLatitude - minLatitude)
            .let { (it * it) }

        val longitudeDifference = (maxLongitude - minLongitude)
            .let { (it * it) }

        val d2 = longitudeDifference + latitudeDifference

        // The floor stops a single boutique from dividing by zero: span 0 becomes 0.007, so zoom
        // is ln(190/0.007) × 1.35 ≈ 13.78; a span of one degree each way gives d2 = 2 and zoom ≈
        // 6.15.
        val max = Math.max(d2.toFloat(), 0.007f)

        // Zoom grows as the squared span of the boutiques shrinks
        val bestZoom = log(190.0 / max, exp(1.0)).toFloat() * 1.35f

        model.nearestBoutique.consumer.accept(
            LocationWithZoom(location, bestZoom)
        )

    }

}
