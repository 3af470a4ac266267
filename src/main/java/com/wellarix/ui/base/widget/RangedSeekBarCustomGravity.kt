/*
 * A range seek bar whose constructor creates the base class's drawing objects, reads every
 * RangeSeekBar attribute itself, and then builds the two thumbs and calls initialize. The order
 * matters. The paint, the rectangles and the tick-text list come first and the attribute values
 * second. The paint is then styled from those values, and the thumbs are built last from the same
 * attrs. If a read throws, the stack trace is printed, the fields assigned so far keep their new
 * values, and the rest of the block is skipped.
 */
package com.wellarix.ui.base.widget

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import com.wellarix.extension.dpToPx
import seekbar.BaseRangeSeekBar
import app.config.StyleableAttrs as RangeSeekBarStyleableIds
import seekbar.RangeThumb
import util.DensityUtils

class RangedSeekBarCustomGravity @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    BaseRangeSeekBar(context, attrs) {
    private val bounds = Rect()
    private val sixDpInPx = 6.dpToPx(context)

    init {
        isInteractive = true
        isReversed = false
        paint = Paint()
        progressRect = RectF()
        progressBackgroundRect = RectF()
        tickRect = Rect()
        thumbRect = RectF()
        Rect()
        tickMarkTexts = ArrayList()

        try {
            val typedArray = context.obtainStyledAttributes(attrs, RangeSeekBarStyleableIds.RangeSeekBar)
            // mode defaults to 2; further down, the right thumb's isFixed is set from whether mode
            // differs from 1.
            mode = typedArray.getInt(RangeSeekBarStyleableIds.RangeSeekBar_rsb_mode, 2)
            minValue = typedArray.getFloat(RangeSeekBarStyleableIds.RangeSeekBar_rsb_min, 0f)
            // Without attributes the range runs from 0 to 100, with a minimum interval of 0.
            maxValue = typedArray.getFloat(RangeSeekBarStyleableIds.RangeSeekBar_rsb_max, 100f)
            minInterval = typedArray.getFloat(RangeSeekBarStyleableIds.RangeSeekBar_rsb_min_interval, 0f)
            gravity = typedArray.getInt(RangeSeekBarStyleableIds.RangeSeekBar_rsb_gravity, 0)
            progressColor = typedArray.getColor(RangeSeekBarStyleableIds.RangeSeekBar_rsb_progress_color, -11806366)
            progressRadius = typedArray.getDimension(
                RangeSeekBarStyleableIds.RangeSeekBar_rsb_progress_radius,
                -1f
            ).toInt()
            progressDefaultColor = typedArray.getColor(RangeSeekBarStyleableIds.RangeSeekBar_rsb_progress_default_color, -0x282829)
            progressDrawableRes = typedArray.getResourceId(RangeSeekBarStyleableIds.RangeSeekBar_rsb_progress_drawable, 0)
            progressDefaultDrawableRes = typedArray.getResourceId(RangeSeekBarStyleableIds.RangeSeekBar_rsb_progress_drawable_default, 0)
            // Dimensions are read as floating-point pixels and truncated by toInt, so a height of
            // 2.7 px becomes 2.
            progressHeight = typedArray.getDimension(
                RangeSeekBarStyleableIds.RangeSeekBar_rsb_progress_height,
                DensityUtils.toPx(context, 2f).toFloat()
            ).toInt()
            tickMarkMode = typedArray.getInt(RangeSeekBarStyleableIds.RangeSeekBar_rsb_tick_mark_mode, 0)
            tickMarkGravity = typedArray.getInt(RangeSeekBarStyleableIds.RangeSeekBar_rsb_tick_mark_gravity, 1)
            tickMarkLayoutGravity =
                typedArray.getInt(RangeSeekBarStyleableIds.RangeSeekBar_rsb_tick_mark_layout_gravity, 0)
            tickMarkTextArray = typedArray.getTextArray(RangeSeekBarStyleableIds.RangeSeekBar_rsb_tick_mark_text_array)
            tickMarkTextMargin = typedArray.getDimension(
                RangeSeekBarStyleableIds.RangeSeekBar_rsb_tick_mark_text_margin,
                DensityUtils.toPx(context, 7f).toFloat()
            ).toInt()
            tickMarkTextSize = typedArray.getDimension(
                RangeSeekBarStyleableIds.RangeSeekBar_rsb_tick_mark_text_size,
                DensityUtils.toPx(context, 12f).toFloat()
            ).toInt()
            // These fallbacks reuse progressDefaultColor and progressColor, so both must be read
            // before this point.
            tickMarkTextColor =
                typedArray.getColor(RangeSeekBarStyleableIds.RangeSeekBar_rsb_tick_mark_text_color, progressDefaultColor)
            activeTickMarkTextColor = typedArray.getColor(RangeSeekBarStyleableIds.RangeSeekBar_rsb_tick_mark_text_color, progressColor)
            steps = typedArray.getInt(RangeSeekBarStyleableIds.RangeSeekBar_rsb_steps, 0)
            stepColor = typedArray.getColor(RangeSeekBarStyleableIds.RangeSeekBar_rsb_step_color, -0x626263)
            stepRadius = typedArray.getDimension(RangeSeekBarStyleableIds.RangeSeekBar_rsb_step_radius, 0f)
            stepWidth = typedArray.getDimension(RangeSeekBarStyleableIds.RangeSeekBar_rsb_step_width, 0f)
            stepHeight = typedArray.getDimension(RangeSeekBarStyleableIds.RangeSeekBar_rsb_step_height, 0f)
            stepDrawableRes = typedArray.getResourceId(RangeSeekBarStyleableIds.RangeSeekBar_rsb_step_drawable, 0)
            // Without attributes there are 0 steps with zero size, and auto bonding defaults to
            // true.
            stepAutoBonding = typedArray.getBoolean(RangeSeekBarStyleableIds.RangeSeekBar_rsb_step_auto_bonding, true)
            typedArray.recycle()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The paint is set up from values read in the attribute block, so it has to follow it; the
        // tick text size is the truncated integer value.
        paint.style = Paint.Style.FILL
        paint.color = progressDefaultColor
        paint.textSize = tickMarkTextSize.toFloat()

        // Both thumbs receive this bar and the same attrs; true is passed for the left thumb and
        // false for the right.
        leftThumb = RangeThumb(this, attrs, true)
        rightThumb = RangeThumb(this, attrs, false)
        // isFixed is false only for mode 1, so the default mode of 2 sets it to true.
        rightThumb.isFixed = mode != 1
        // initialize runs last, after every field and both thumbs have been assigned.
        initialize()
    }
}
