/*
 * An inline class that stores a 2D offset as one Long, with dx in the high 32 bits and dy in the
 * low 32. The companion's getDx and getDy unpack those halves but throw when the value equals
 * Unspecified, which is NaN in both halves. toStringImpl checks for Unspecified first, so printing
 * that value does not throw.
 */
package geometry

import app.widget.GalleryButtons

public inline class Offset (
        @PublishedApi
        internal val packedValue: Long
    ) {
    public override fun toString(): String = Companion.toStringImpl(packedValue)

    public companion object {
        // Only the exact Unspecified bit pattern throws. Any other Long, including one with a NaN
        // of a different bit pattern, is decoded normally.
        public fun getDx(packedValue: Long): Float = if ((packedValue) == (Unspecified)) {
                error("Offset is unspecified")
            } else {
                Float.fromBits((packedValue ushr 32).toInt())
            }

        public fun getDy(packedValue: Long): Float = if ((packedValue) == (Unspecified)) {
                error("Offset is unspecified")
            } else {
                Float.fromBits((packedValue and 4294967295L).toInt())
            }

        // Both halves hold the bits of 0.0f.
        public val Zero: Long = ((0.0f.toBits()).toLong() shl 32) or ((0.0f.toBits()).toLong() and 4294967295L)

        // Packs positive infinity into both dx and dy.
        public val Infinite: Long = ((Float.POSITIVE_INFINITY.toBits()).toLong() shl 32) or ((Float.POSITIVE_INFINITY.toBits()).toLong() and 4294967295L)

        public val Unspecified: Long = ((Float.NaN.toBits()).toLong() shl 32) or ((Float.NaN.toBits()).toLong() and 4294967295L)

        public fun equalsImpl(l: Long, l1: Long): Boolean =
            (l) == (l1)

        // Returns the literal "Offset.Unspecified" for the NaN pattern. Any other value prints
        // both components, for example "Offset(1.5, 2.0)" for dx 1.5f and dy 2f, as shaped by
        // formatDecimal.
        public fun toStringImpl(l: Long): String =
            (if ((l) != (Unspecified))
                ("Offset(" + GalleryButtons.formatDecimal(getDx(l)) + ", " +
                    GalleryButtons.formatDecimal(getDy(l)) + ")")
            else
                "Offset.Unspecified")
    }
}
