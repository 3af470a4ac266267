/*
 * An axis-aligned rectangle stored by its four edges. width, height and center are derived from
 * the edges on each read, and translate returns a shifted copy. Edges are not reordered, so the
 * width is negative when right is less than left.
 */
package geometry

import app.helpers.BindingUtils
import app.widget.GalleryButtons

public data class Rect2(
    public val left: Float,
    public val top: Float,
    public val right: Float,
    public val bottom: Float
) {

    public val width: Float
        get() = right - left

    public val height: Float
        get() = bottom - top

    /**
     * Takes the midpoint of each axis. For example, left 0, right 10, top 0 and bottom 4 give 5
     * and 2, which are then packed into one Long by BindingUtils.packFloats.
     */
    public val center: Long
        get() = BindingUtils.packFloats(left + (width / 2.0f), top + (height / 2.0f))


    /**
     * Adds dx to both horizontal edges and dy to both vertical edges, so width and height stay the
     * same.
     */
    public fun translate(dx: Float, dy: Float): Rect2 {
        return Rect2(left + dx, top + dy, right + dx, bottom + dy)
    }

    public override fun toString(): String =
        "Rect.fromLTRB(" + GalleryButtons.formatDecimal(left) + ", " + GalleryButtons.formatDecimal(top) + ", " +
            GalleryButtons.formatDecimal(right) + ", " + GalleryButtons.formatDecimal(bottom) + ")"

    public companion object {
        public val Zero: Rect2 = Rect2(0.0f, 0.0f, 0.0f, 0.0f)
    }
}
