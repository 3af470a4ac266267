package seekbar

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import com.google.android.material.slider.RangeSlider

/**
 * A two-thumb seek bar on Material's RangeSlider. A subclass reads its rsb_* attributes into the
 * fields below and then calls [initialize], which applies them to the slider (bounds, colours,
 * track height, steps, one or two thumbs). The slider draws itself, so the drawing objects
 * (paint, rects, tick texts) are only kept for subclasses.
 */
open class BaseRangeSeekBar(context: Context, attrs: AttributeSet?) : RangeSlider(context, attrs) {
    var isInteractive = true
    var isReversed = false
    lateinit var paint: Paint
    lateinit var progressRect: RectF
    lateinit var progressBackgroundRect: RectF
    lateinit var tickRect: Rect
    lateinit var thumbRect: RectF
    var tickMarkTexts: MutableList<CharSequence> = ArrayList()

    /** 1 single thumb, 2 range. */
    var mode = 2
    var minValue = 0f
    var maxValue = 100f
    var minInterval = 0f
    var gravity = 0
    var progressColor = 0
    var progressRadius = -1
    var progressDefaultColor = 0
    var progressDrawableRes = 0
    var progressDefaultDrawableRes = 0
    var progressHeight = 0
    var tickMarkMode = 0
    var tickMarkGravity = 0
    var tickMarkLayoutGravity = 0
    var tickMarkTextArray: Array<CharSequence>? = null
    var tickMarkTextMargin = 0
    var tickMarkTextSize = 0
    var tickMarkTextColor = 0
    var activeTickMarkTextColor = 0
    var steps = 0
    var stepColor = 0
    var stepRadius = 0f
    var stepWidth = 0f
    var stepHeight = 0f
    var stepDrawableRes = 0
    var stepAutoBonding = true

    lateinit var leftThumb: RangeThumb
    lateinit var rightThumb: RangeThumb

    /** Applies the read attributes to the slider; the thumbs start at the two ends. */
    fun initialize() {
        if (maxValue > minValue) {
            valueFrom = minValue
            valueTo = maxValue
        }
        trackActiveTintList = ColorStateList.valueOf(progressColor)
        trackInactiveTintList = ColorStateList.valueOf(progressDefaultColor)
        if (progressHeight > 0) trackHeight = progressHeight
        // Steps snap the thumbs only when bonding is on, as the marks are then the only stops.
        if (steps > 0 && stepAutoBonding && maxValue > minValue) {
            stepSize = (maxValue - minValue) / steps
            tickTintList = ColorStateList.valueOf(stepColor)
        }
        if (minInterval > 0f) setMinSeparationValue(minInterval)
        isEnabled = isInteractive
        values = if (rightThumb.isFixed) listOf(valueFrom, valueTo) else listOf(valueFrom)
    }
}
