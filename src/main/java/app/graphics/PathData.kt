/*
 * Holds a reusable Path with a bounds rectangle, eight radii and a private Matrix.
 */
package app.graphics

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF

class PathData : GraphicsPath {

    val path = Path()
    val bounds = RectF()
    val radii = FloatArray(8)
    private val matrix = Matrix()

}
