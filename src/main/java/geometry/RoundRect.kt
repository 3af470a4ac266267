/*
 * A rectangle with four corner radii, each a Long in the CornerRadiusKt packing (x in the high 32
 * bits, y in the low 32). equals and hashCode cover all eight fields. toString picks the shortest
 * form: a single radius when all corners match and are circular, an x/y pair when they match but
 * are elliptical, and otherwise each corner through toStringImpl.
 */
package geometry

import app.widget.GalleryButtons

public class RoundRect(
        public val left: Float,
        public val top: Float,
        public val right: Float,
        public val bottom: Float,
        public val topLeftRadius: Long,
        public val topRightRadius: Long,
        public val bottomRightRadius: Long,
        public val bottomLeftRadius: Long
    ) {
    

    /**
     * Edges are compared with Float.equals rather than ==, so NaN equals NaN and 0.0f differs from
     * -0.0f. Radii are compared as raw Long bits.
     */
    public override fun equals(other: Any?): Boolean =
        (this === (other)) || ((other is RoundRect) && (left.equals(other.left)) && (top.equals(other.top)) && (right.equals(other.right)) && (bottom.equals(other.bottom)) && ((topLeftRadius) == (other.topLeftRadius)) && ((topRightRadius) == (other.topRightRadius)) && ((bottomRightRadius) == (other.bottomRightRadius)) && ((bottomLeftRadius) == (other.bottomLeftRadius)))
    
    /**
     * Folds the same eight fields that equals compares with the multiplier 31, so objects that are
     * equal also hash alike.
     */
    public override fun hashCode(): Int {
        var result: Int = left.hashCode()
        result = ((31 * (result)) + (top.hashCode()))
        result = ((31 * (result)) + (right.hashCode()))
        result = ((31 * (result)) + (bottom.hashCode()))
        result = ((31 * (result)) + ((topLeftRadius.hashCode())))
        result = ((31 * (result)) + ((topRightRadius.hashCode())))
        result = ((31 * (result)) + ((bottomRightRadius.hashCode())))
        result = ((31 * (result)) + ((bottomLeftRadius.hashCode())))
        return result
    }
    
    public override fun toString(): String {
        val rectString: String = GalleryButtons.formatDecimal(left) + ", " + GalleryButtons.formatDecimal(top) + ", " +
            GalleryButtons.formatDecimal(right) + ", " + GalleryButtons.formatDecimal(bottom)

        // All four radii must be the identical packed Long, checked pairwise along the chain
        // top-left, top-right, bottom-right, bottom-left.
        return if (
                ((topLeftRadius) == (topRightRadius)) && ((topRightRadius) == (bottomRightRadius)) && ((bottomRightRadius) == (bottomLeftRadius))
            ) {
                // For example, x=8 and y=8 print a single radius value; x=8 and y=4 print separate
                // x and y values.
                if ((getX(topLeftRadius)) == (getY(topLeftRadius))) {
                    "RoundRect(rect=$rectString, radius=${GalleryButtons.formatDecimal(getX(topLeftRadius))})"
                } else {
                    "RoundRect(rect=$rectString, x=${GalleryButtons.formatDecimal(getX(topLeftRadius))}, y=${GalleryButtons.formatDecimal(getY(topLeftRadius))})"
                }
            } else {
                "RoundRect(" + "rect=" + rectString +
                ", topLeft=" + (toStringImpl(topLeftRadius)) +
                ", topRight=" + (toStringImpl(topRightRadius)) +
                ", bottomRight=" + (toStringImpl(bottomRightRadius)) +
                ", bottomLeft=" + (toStringImpl(bottomLeftRadius)) +
                ")"
            }
    }

    public companion object {
        init {
            val radius = Zero
            getX(radius).toBits()
            getY(radius).toBits()
        }
    }
}
