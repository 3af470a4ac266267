/*
 * Reads a Long as a corner radius holding two float bit patterns, with x in the high 32 bits and y
 * in the low 32. getX and getY unpack them. toStringImpl prints the circular form when both halves
 * are equal and the elliptical form otherwise.
 */
package geometry

import app.widget.GalleryButtons

public fun getX(l: Long): Float {
    return Float.fromBits((l ushr 32).toInt())
}
public fun getY(l: Long): Float {
    return Float.fromBits((l and 4294967295L).toInt())
}
@PublishedApi
internal const val ZeroBits: Int = 0

@PublishedApi
internal val Zero: Long = ((ZeroBits.toLong()) shl 32) or ((ZeroBits.toLong()) and 4294967295L)

public fun equalsImpl(l: Long, l1: Long): Boolean =
    (l) == (l1)

/**
 * Compares with float ==, so a NaN half never counts as circular. For example, x=4f and y=4f give
 * circular, while x=4f and y=2f give elliptical.
 */
public fun toStringImpl(l: Long): String =
    if ((getX(l)) == (getY(l)))
        ("CornerRadius.circular(" + GalleryButtons.formatDecimal(getX(l)) + ")")
    else
        ("CornerRadius.elliptical(" + GalleryButtons.formatDecimal(getX(l)) + ", " +
            GalleryButtons.formatDecimal(getY(l)) + ")")
