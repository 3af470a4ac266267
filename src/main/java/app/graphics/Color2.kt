package app.graphics

import colorspace.ColorSpaceRegistry
import kotlin.math.max
import kotlin.math.min

/**
 * A combination of a red, green and blue.
 */
class Color2
/**
 * Creates a new `Color` instance with underlying value represented as a long.
 */
(
        /**
         * The colour value represented as a long.
         */
        @Suppress("MemberVisibilityCanBePrivate")
        val packedValue: Long) {

    // Compares packed bits only, so two encodings of the same colour are unequal.
    override fun equals(other: Any?): Boolean {
        return other is Color2 && this.packedValue == other.packedValue
    }

    override fun hashCode(): Int {
        return packedValue.hashCode()
    }

    override fun toString(): String {
        return colorToString(packedValue)
    }

    companion object {
        val Black = Color2(packColor(0xFF000000))

        val DarkGray = Color2(packColor(0xFF444444))

        val Gray = Color2(packColor(0xFF888888))

        val LightGray = Color2(packColor(0xFFCCCCCC))

        val White = Color2(packColor(0xFFFFFFFF))

        val Red = Color2(packColor(0xFFFF0000))

        val Green = Color2(packColor(0xFF00FF00))

        val Blue = Color2(packColor(0xFF0000FF))

        val Yellow = Color2(packColor(0xFFFFFF00))

        val Cyan = Color2(packColor(0xFF00FFFF))

        val Magenta = Color2(packColor(0xFFFF00FF))

        val Transparent = Color2(0x00L shl 32)

        /**
         * Color with all components at zero in the unspecified color space.
         */
        val Unspecified = Color2(run {
            // All components are fixed at zero. The checks below still run once when the companion
            // initialises.
            val red = 0f
            val green = 0f
            val blue = 0f
            val alpha = 0f
            val colorSpace = ColorSpaceRegistry.unspecified
            require(red in colorSpace.minValue..colorSpace.maxValue &&
                    green in colorSpace.minValue..colorSpace.maxValue &&
                    blue in colorSpace.minValue..colorSpace.maxValue) {
                "red = $red, green = $green, blue = $blue, alpha = $alpha outside the range for $colorSpace"
            }
            // sRGB packs 8-bit ARGB in the upper 32 bits and leaves the low 6 id bits zero. That
            // zero is what the getters test.
            if (colorSpace.isSrgb) {
                // 8 bits per component in the upper 32 bits
                val argb = ((alpha * 255.0f + 0.5f).toInt() shl 24) or
                        ((red * 255.0f + 0.5f).toInt() shl 16) or
                        ((green * 255.0f + 0.5f).toInt() shl 8) or
                        (blue * 255.0f + 0.5f).toInt()
                ((argb.toULong() and 0xFFFFFFFFuL) shl 32).toLong()
            } else {
                // Only three-component colour spaces fit the three half fields.
                require((colorSpace.model shr 32).toInt() == 3) {
                    "Color only works with ColorSpaces with 3 components"
                }
                val id = colorSpace.id
                // An id of -1 could not fit the 6-bit id field.
                require(id != -1) {
                    "Unknown color space, please use a color space in ColorSpaces"
                }
                // Half floats for red, green and blue, 10 bits of alpha and 6 bits of color space id
                val redHalf = Half.floatToHalf(red)
                val greenHalf = Half.floatToHalf(green)
                val blueHalf = Half.floatToHalf(blue)
                // Alpha is clamped to 0..1 and scaled to 10 bits, e.g. 0.5 gives 512. Each field
                // is masked before shifting because Short and Int sign-extend when widened.
                val alphaBits = (max(0.0f, min(alpha, 1.0f)) * 1023.0f + 0.5f).toInt()
                (((redHalf.toULong() and 0xFFFFuL) shl 48) or
                        ((greenHalf.toULong() and 0xFFFFuL) shl 32) or
                        ((blueHalf.toULong() and 0xFFFFuL) shl 16) or
                        ((alphaBits.toULong() and 0x3FFuL) shl 6) or
                        (id.toULong() and 0x3FuL)).toLong()
            }
        })

        /**
         * Extract the alpha component of the [ULong] packed into [packedValue]
         */
        fun getAlpha(packedValue: ULong): Float {
            // Zero id bits mean the 8-bit sRGB layout, e.g. 0xFF at bit 56 gives alpha 1.0.
            // Otherwise alpha sits in bits 6 to 15.
            return if ((packedValue and Float16Mask) == 0uL) {
                (packedValue shr 56 and 0xFFuL).toFloat() / 255f
            } else {
                (packedValue shr 6 and 0x3FFuL).toFloat() / 1023f
            }
        }

        /**
         * Extract the red component of the [ULong] packed into [packedValue]
         */
        fun getRed(packedValue: ULong): Float {
            return if ((packedValue and Float16Mask) == 0uL) {
                (packedValue shr 48 and 0xFFuL).toFloat() / 255f
            } else {
                // Half layout stores red, green and blue in bits 48, 32 and 16.
                Half.halfToFloat((packedValue shr 48 and 0xFFFFuL).toShort())
            }
        }

        /**
         * Extract the green component of the [ULong] packed into [packedValue]
         */
        fun getGreen(packedValue: ULong): Float {
            return if ((packedValue and Float16Mask) == 0uL) {
                (packedValue shr 40 and 0xFFuL).toFloat() / 255f
            } else {
                Half.halfToFloat((packedValue shr 32 and 0xFFFFuL).toShort())
            }
        }
        /**
         * Extract the blue component of the [ULong] packed into [packedValue]
         */
        fun getBlue(packedValue: ULong): Float {
            return if ((packedValue and Float16Mask) == 0uL) {
                (packedValue shr 32 and 0xFFuL).toFloat() / 255f
            } else {
                Half.halfToFloat((packedValue shr 16 and 0xFFFFuL).toShort())
            }
        }

    }

}

/**
 * Masks the 6-bit colour space id in the lowest bits.
 */
internal const val Float16Mask = 0x3FuL

/**
 * Formats the packed colour as its red, green, blue and alpha components followed by the colour space name.
 */
fun colorToString(value: Long): String {
    // The name comes from the low 6 id bits, so sRGB-packed values report the space with id 0.
    return "Color(${Color2.getRed(value.toULong())}" +
            ", ${Color2.getGreen(value.toULong())}" +
            ", ${Color2.getBlue(value.toULong())}" +
            ", ${Color2.getAlpha(value.toULong())}" +
            ", ${ColorSpaceRegistry.byId[(value and 0x3FL).toInt()].name}" +
            ")"
}
