/*
 * Packs a size into a Long and decodes it. getWidth reads the low 32 bits and getHeight the high
 * 32 bits as float bits, the reverse of the x-high layout in Offset and CornerRadiusKt. Both throw
 * when the value equals SizeUnspecified, which is NaN in both halves.
 */
package geometry

@PublishedApi
internal const val SizeZeroBits: Int = 0

@PublishedApi
internal val SizeZero: Long = ((SizeZeroBits.toLong()) shl 32) or ((SizeZeroBits.toLong()) and 4294967295L)

@PublishedApi
internal val SizeUnspecified: Long = ((Float.NaN.toBits()).toLong() shl 32) or ((Float.NaN.toBits()).toLong() and 4294967295L)
@Suppress("NOTHING_TO_INLINE")
public inline fun getWidth(l: Long): Float {
    // Only this exact NaN/NaN pattern throws; any other Long is decoded, even one holding NaN in a
    // single half.
    return if ((l) == (SizeUnspecified)) {
        error("Size is unspecified")
    } else {
        Float.fromBits((l and 4294967295L).toInt())
    }
}
@Suppress("NOTHING_TO_INLINE")
public inline fun getHeight(l: Long): Float {
    return if ((l) == (SizeUnspecified)) {
        error("Size is unspecified")
    } else {
        Float.fromBits((l ushr 32).toInt())
    }
}
