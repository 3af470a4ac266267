package seekbar

import android.util.AttributeSet

/**
 * One thumb of a [BaseRangeSeekBar] (left = lower bound). isFixed is true when the thumb takes
 * part: the right thumb only in range mode (mode 2); in single mode (1) the bar has the left one.
 */
class RangeThumb(val bar: BaseRangeSeekBar, val attrs: AttributeSet?, val isLeft: Boolean) {
    var isFixed: Boolean = true
}
