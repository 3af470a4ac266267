/*
 * Draws a numeric strength label followed by a row of max small segments. The first strength
 * segments are golden and the rest light gray. The label's width depends on its digit count, so
 * changing strength calls requestLayout as well as invalidate. onMeasure derives the natural width
 * from the label plus all segments and gaps.
 */
package com.wellarix.ui.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.wellarix.extension.dp
import kotlin.math.min
import app.config.ColorResources
import app.config.StyleableAttrs

class StrengthBarView : View {

    private val goldenColor: Int = resources.getColor(ColorResources.golden_light)
    private val lightGrayColor: Int = resources.getColor(ColorResources.lightGray)
    private val blackColor: Int = resources.getColor(ColorResources.black)

    private val segmentWidth = dp(6)
    private val barHeight = dp(7)
    private val textBaseline = dp(7)
    private val segmentGap = dp(3)

    private val textPaint = Paint().apply {
        isAntiAlias = true
        textSize = dp(9)
    }

    /**
     * Private, so only the styled attribute read in the constructor sets it.
     */
    private var max: Int = 12
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }
    var strength: Int = 0
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val a = context.obtainStyledAttributes(attrs, StyleableAttrs.StrengthBarView)
        max = a.getInteger(StyleableAttrs.StrengthBarView_max, 12)
        strength = a.getInteger(StyleableAttrs.StrengthBarView_strength, 0)
        a.recycle()
    }

    /**
     * Label width plus one segment and one gap per step; with max 12 at density 1 that is 12*6 +
     * 12*3 = 108 px plus the label. This equals the drawn extent exactly: label, a gap, max
     * segments and max-1 gaps.
     */
    private fun getMinWidth() =
        max * segmentWidth + textWidth + max * segmentGap

    /**
     * Measured text plus 4 dp of spacing, recomputed on each read so it follows the current
     * strength.
     */
    private val textWidth get() = textPaint.measureText(strength.toString()) + dp(4)

    override fun onDraw(canvas: Canvas) {
        // The same paint draws the label and, with its default fill style, the segment rectangles,
        // so its color is set before each use.
        textPaint.color = blackColor
        canvas.drawText(strength.toString(), 0f, textBaseline, textPaint)

        var l = 0f + textWidth + segmentGap

        for (i in 0 until max) {
            // Index i is lit when i < strength; strength 0 or less leaves all segments gray, and
            // strength above max lights them all.
            textPaint.color = if (i <= (strength - 1)) goldenColor else lightGrayColor
            canvas.drawRect(l, 0f, l + segmentWidth, barHeight, textPaint)
            l += segmentWidth + segmentGap
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var totalWidth = (getMinWidth() + paddingLeft + paddingRight).toInt()
        // Height counts only the bar; the label baseline sits at the same 7 dp.
        var totalHeight = (paddingTop + barHeight + paddingBottom).toInt()

        val specWidthMode = MeasureSpec.getMode(widthMeasureSpec)
        val specWidthSize = MeasureSpec.getSize(widthMeasureSpec)

        when (specWidthMode) {
            MeasureSpec.AT_MOST -> totalWidth = min(totalWidth, specWidthSize)
            MeasureSpec.EXACTLY -> totalWidth = specWidthSize
        }

        val specHeightMode = MeasureSpec.getMode(heightMeasureSpec)
        val specHeightSize = MeasureSpec.getSize(heightMeasureSpec)

        when (specHeightMode) {
            MeasureSpec.AT_MOST -> totalHeight = min(totalHeight, specHeightSize)
            MeasureSpec.EXACTLY -> totalHeight = specHeightSize
        }

        setMeasuredDimension(totalWidth, totalHeight)
    }
}
