/*
 * Supplies values that the map fragment builds on demand. Kinds 0 and 1 turn the focused or
 * default marker drawable into a map bitmap. Any other kind wraps the screen's
 * boutique_choosing_arg flag as Koin parameters for the view model.
 */
package app.boutiques.map

import android.content.res.Resources
import app.config.DrawableResources
import androidx.core.graphics.drawable.toBitmap
import org.koin.core.parameter.parametersOf
import com.google.android.gms.maps.model.BitmapDescriptorFactory

internal class MarkerIconProvider(
    private val fragment: BoutiquesMapFragment,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {

        when (kind) {
            0 -> {
                // Reads the fragment's resources, so it must run while the fragment is attached;
                // the lazy icon fields delay it until first use.
                val drawable = ((fragment).resources)!!.getDrawable(
                    DrawableResources.ic_marker_focused,
                    null as Resources.Theme?
                )
                return BitmapDescriptorFactory.fromBitmap(drawable.toBitmap())
            }
            1 -> {
                val drawable = ((fragment).resources)!!
                    .getDrawable(DrawableResources.ic_marker_default, null as Resources.Theme?)
                return BitmapDescriptorFactory.fromBitmap(drawable.toBitmap())
            }
            else -> {
                val booleanArg: Boolean = (fragment).args.getBoolean("boutique_choosing_arg")
                return parametersOf(booleanArg)
            }
        }
    }
}
