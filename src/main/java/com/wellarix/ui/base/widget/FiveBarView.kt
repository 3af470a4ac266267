/*
 * Draws a row of five small filled dots, in which the dot at position rate (counting from 1) is
 * replaced by a larger outlined circle with the rate number inside. Setting rate both remeasures
 * and redraws. onMeasure sizes the view from the same radii, spacing and stroke that onDraw uses
 * to advance its cursor. With rate 0, or any value outside 1..5, no position matches and all five
 * dots are drawn small.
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

class FiveBarView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val barCount: Int = 5

    private val barRadius = dp(4)
    private val activeRadius = dp(10)
    private val horizontalSpacing = dp(4)

    private val strokeWidth = dp(1f)

    /**
     * Each stride is a diameter: 2 × 4 = 8 for a small dot and 2 × 10 = 20 for the active circle,
     * in dp before conversion.
     */
    private val barStride = 2 * barRadius
    private val activeStride = 2 * activeRadius

    private val textPaint: Paint
    private val strokePaint: Paint

    var rate: Int = 0
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    init {
        // One color is shared by the small dots, the number and the outlined ring.
        val dynamicColor = resources.getColor(ColorResources.brownishGrey)
        textPaint = Paint().apply {
            isAntiAlias = true
            textSize = dp(14)
            color = dynamicColor
        }

        strokePaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = this@FiveBarView.strokeWidth
            color = dynamicColor
        }

        context.obtainStyledAttributes(attrs, StyleableAttrs.FiveBarView).run {
            // Assigning through the setter already triggers requestLayout and invalidate during
            // construction; the default of 0 means no active circle.
            rate = getInteger(StyleableAttrs.FiveBarView_rate, DEFAULT_RATE)
            recycle()
        }
    }

    /**
     * Room for one active circle, four small dots, five spacings and a stroke on each side: 20 +
     * 4×8 + 5×4 + 2×1 = 74 dp before conversion.
     */
    private val minWidth
        get() = activeStride +
                (barCount - 1) * barStride +
                (barCount * horizontalSpacing) +
                2 * strokeWidth

    private val textWidth
        get() = textPaint.measureText(rate.toString())

    override fun onDraw(canvas: Canvas) {
        var cursorX = 0f

        for (i in 0 until barCount) {
            val paint: Paint
            val advance: Float

            // rate counts from 1, so rate 3 makes index 2 the active circle.
            if (i == rate - 1) {
                paint = strokePaint

                // The center is shifted right by the stroke width so that the outline is not
                // clipped at the left edge.
                val centerX = cursorX + activeRadius + strokeWidth
                val centerY = height / 2f

                canvas.drawCircle(centerX, centerY, activeRadius, paint)
                // The number is centered horizontally by its measured width, and its baseline is
                // lowered by half the radius (5 dp) so it sits near the vertical middle.
                canvas.drawText(
                    rate.toString(),
                    centerX - textWidth / 2f,
                    centerY + activeRadius / 2f,
                    textPaint,
                )
                // The extra strokeWidth matches the offset added to the center, so the next dot
                // clears the ring.
                advance = horizontalSpacing + activeStride + strokeWidth
            } else {
                paint = textPaint

                val centerX = cursorX + barRadius
                val centerY = height / 2f

                canvas.drawCircle(centerX, centerY, barRadius, paint)
                advance = horizontalSpacing + barStride
            }

            cursorX += advance
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth = (minWidth + paddingLeft + paddingRight).toInt()
        // The height fits the active circle and its stroke, 20 + 2×1 = 22 dp, plus padding.
        val desiredHeight = (paddingTop + activeStride + 2 * strokeWidth + paddingBottom).toInt()

        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        // AT_MOST caps the size at the parent's limit, EXACTLY takes the given size, and
        // UNSPECIFIED uses the desired size; a desired 74 under AT_MOST 60 gives 60.
        val width = when (MeasureSpec.getMode(widthMeasureSpec)) {
            MeasureSpec.AT_MOST -> min(desiredWidth, widthSize)
            MeasureSpec.EXACTLY -> widthSize
            else -> desiredWidth
        }

        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val height = when (MeasureSpec.getMode(heightMeasureSpec)) {
            MeasureSpec.AT_MOST -> min(desiredHeight, heightSize)
            MeasureSpec.EXACTLY -> heightSize
            else -> desiredHeight
        }

        setMeasuredDimension(width, height)
    }

    companion object {
        private const val DEFAULT_RATE = 0
    }
}
