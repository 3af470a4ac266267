package app.color

import androidx.core.graphics.ColorUtils

/**
 * Colour helpers of the colour check boxes and radio buttons.
 */
object ColorMath {
    /** Relative luminance of [color], from 0 (black) to 1 (white). */
    fun luminance(color: Int): Double = ColorUtils.calculateLuminance(color)
}
