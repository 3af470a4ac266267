/*
 * Converts between 32-bit floats and IEEE 754 half-precision bits held in a Short; the abstract
 * class itself carries no value. floatToHalf rebiases the exponent, rounds the mantissa down to 10
 * bits, and maps overflow to infinity and tiny values to subnormals or signed zero. halfToFloat
 * reverses this and handles subnormals separately.
 */
package app.graphics

abstract class Half @PublishedApi internal constructor() : Comparable<Half> {
    companion object {
        val One = floatToHalf(1.0f)
        val NegativeOne = floatToHalf(-1.0f)
        val HalfValue = Float.fromBits(0x3f000000)

        fun floatToHalf(f: Float): Short {
            // Splits the float into sign, biased exponent and 23-bit mantissa; h collects the
            // half's bits.
            val bits = f.toRawBits()
            val s = bits ushr 31
            var e = bits ushr 23 and 0xFF
            val m = bits and 0x7FFFFF
            var h = 0

            when (e) {
                0xFF -> { // Infinity or NaN
                    // A nonzero mantissa becomes a quiet NaN with mantissa 0x200; a zero mantissa
                    // stays infinity.
                    if (m != 0) h = h or 0x200
                    h = s shl 15 or 0x7C00 or h
                }
                else -> {
                    // Rebiases from 127 to 15, so 1.0f with exponent 127 becomes 15.
                    e = e - 127 + 15
                    when {
                        e >= 31 -> { // Overflow
                            h = s shl 15 or 0x7C00
                        }
                        e <= 0 -> {
                            if (e < -10) {
                                // Below -10 even the implicit bit shifts out, so the result is
                                // signed zero.
                                h = s shl 15
                            } else {
                                // Restores the implicit bit and shifts right by 14 - e; e = 0
                                // gives shift 14, leaving it at 0x200. The highest dropped bit
                                // rounds up.
                                var mR = m or 0x800000
                                val shift = 14 - e
                                var round = 1 shl shift - 1
                                round = round and mR
                                mR = mR shr shift
                                if (round != 0) ++mR
                                h = s shl 15 or mR
                            }
                        }
                        else -> {
                            h = s shl 15 or (e shl 10) or (m shr 13)
                            // Bit 12 is the highest dropped bit; the increment can carry into the
                            // exponent, so 65520 rounds up to infinity.
                            if ((m and 0x1000) != 0) ++h
                        }
                    }
                }
            }

            return h.toShort()
        }

        fun halfToFloat(h: Short): Float {
            val hs = h.toInt() and 0x8000
            val hm = h.toInt() and 0x3FF
            var he = h.toInt() ushr 10 and 0x1F
            var bits = 0

            if (he == 0) {
                // Subnormal: hm under the exponent of 0.5, minus 0.5, equals hm × 2^-24; hm = 0
                // falls through to signed zero.
                if (hm != 0) {
                    return if (hs == 0) {
                        Float.fromBits((hm + 0x3f000000)) - HalfValue
                    } else {
                        -(Float.fromBits((hm + 0x3f000000)) - HalfValue)
                    }
                }
            } else if (he == 31) {
                bits = 0xff shl 23
                if (hm != 0) bits = bits or 0x400000
            } else {
                bits = bits or (he + (127 - 15) shl 23)
            }
            // Moves the sign from bit 15 to 31 and the mantissa from 10 to 23 bits.
            return Float.fromBits((bits or (hs shl 16) or (hm shl 13)))
        }
    }
}
