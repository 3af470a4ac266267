/*
 * Draws a horizontal progress bar split into maxSteps equal segments. The first currentStep
 * segments are filled with the accent color over a gray background, and each segment is numbered.
 * Setting either property redraws the view. onDraw works in two passes: segments and separators go
 * on a saved canvas that is rotated 180 degrees for right-to-left layouts, then labels go on the
 * unrotated canvas so text stays upright. onMeasure adds no content size of its own, so the size
 * comes from exact specs or else from the padding.
 */
package com.wellarix.ui.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import com.wellarix.extension.color
import com.wellarix.extension.dp
import kotlin.math.abs
import kotlin.math.min
import app.config.ColorResources
import app.config.StyleableAttrs

class StepsBarView : View {

    private val fillPaint: Paint
    private val fillStrokePaint: Paint
    private val textPaint: Paint
    private val translucentTextPaint: Paint
    private val strokePaint: Paint
    /**
     * Gray painted over the whole view as the background of unfilled segments.
     */
    private val strokeColor: Int

    /**
     * Reused point holders and path, rebuilt for every separator so onDraw allocates no new
     * objects per frame.
     */
    private val topPoint = Point()
    private val middlePoint = Point()
    private val bottomPoint = Point()
    private val path = Path()

    /**
     * Neither setter clamps its value; the draw loops use maxSteps and currentStep as given.
     */
    var maxSteps: Int = 4
        set(value) {
            field = value
            invalidate()
        }
    var currentStep: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val cs = context.color(ColorResources.colorAccent)
        strokeColor = context.color(ColorResources.strokeGray)
        val ct = context.color(ColorResources.white)
        val ct2 = context.color(ColorResources.white_translucent_35)

        fillPaint = Paint().apply {
            color = cs
            isAntiAlias = true
            style = Paint.Style.FILL
        }
        fillStrokePaint = Paint().apply {
            color = cs
            isAntiAlias = true
            style = Paint.Style.FILL_AND_STROKE
        }
        textPaint = Paint().apply {
            color = ct
            isAntiAlias = true
            textSize = dp(10)
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC)
        }
        translucentTextPaint = Paint().apply {
            color = ct2
            isAntiAlias = true
            textSize = dp(10)
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC)
        }
        strokePaint = Paint().apply {
            color = ct2
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = dp(1)
        }

        val a = context.obtainStyledAttributes(attrs, StyleableAttrs.StepsBarView)
        // With the attribute absent the field default of 4 is kept.
        maxSteps = a.getInteger(StyleableAttrs.StepsBarView_maxSteps, maxSteps)
        currentStep = a.getInteger(StyleableAttrs.StepsBarView_currentStep, 0)
        a.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        // Per-segment width, for example 50 px for a 200 px view with 4 steps. It shadows the
        // view's width, so the full width is read as this.width below.
        val width = width / maxSteps.toFloat()
        val middle = height / 2f
        val rtl = layoutDirection == View.LAYOUT_DIRECTION_RTL

        canvas.save()

        if (rtl) {
            // Mirroring the canvas around its center makes fills grow from the right edge and
            // separator tips point left.
            canvas.rotate(180f, this.width / 2f, this.height / 2f)
        }

        canvas.drawColor(strokeColor)

        if (currentStep > 0) {
            // Fills segments 0 through currentStep-1; with currentStep 2 and 50 px segments these
            // span x 0 to 50 and 50 to 100.
            for (i in 0 until currentStep) {
                canvas.drawRect(i * width, 0f, width * (i + 1), height.toFloat(), fillPaint)
            }
        }

        for (i in 0 until maxSteps) {
            val xDeltaDirection = 0
            // Each separator sits on the right edge of segment i; the last one lands on the view's
            // right edge.
            val x = ((1 + i) * width).toInt()

            topPoint.set(x, 0)
            bottomPoint.set(x, this.height)
            // The middle point is pushed 10 px right, so each separator is a chevron pointing into
            // the next segment.
            middlePoint.set(x + (xDeltaDirection + 10), middle.toInt())

            // Every separator except the one ending the last filled segment is an open chevron
            // stroked in the translucent color; with currentStep 0 no index matches, so all are
            // strokes.
            if (i != currentStep - 1) {
                path.reset() // only needed when reusing this path for a new build
                path.fillType = Path.FillType.EVEN_ODD
                path.moveTo(topPoint.x.toFloat(), topPoint.y.toFloat())
                path.lineTo(middlePoint.x.toFloat(), middlePoint.y.toFloat())
                path.lineTo(bottomPoint.x.toFloat(), bottomPoint.y.toFloat())
                canvas.drawPath(path, strokePaint)

            } else {
                // The boundary of the last filled segment becomes a closed accent-colored
                // triangle, an arrow tip reaching 10 px past the fill; with step 2 and 50 px
                // segments it spans x 100 to 110.
                path.reset() // only needed when reusing this path for a new build
                path.fillType = Path.FillType.EVEN_ODD
                path.moveTo(topPoint.x.toFloat(), topPoint.y.toFloat())
                path.lineTo(middlePoint.x.toFloat(), middlePoint.y.toFloat())
                path.lineTo(bottomPoint.x.toFloat(), bottomPoint.y.toFloat())
                path.lineTo(topPoint.x.toFloat(), topPoint.y.toFloat())
                path.close()
                canvas.drawPath(path, fillStrokePaint)
            }
        }
        // Restoring before the labels keeps text from being drawn upside down in RTL.
        canvas.restore()

        // In RTL each label works out to abs(i - maxSteps), so with 4 steps the labels read 4, 3,
        // 2, 1 from left to right, matching the mirrored fills.
        val offset = if (rtl) -maxSteps - 1 else 0
        for (i in 0 until maxSteps) {
            val text = abs(1 + i + offset).toString()
            val textX = i * width + width / 2
            // Only the label equal to currentStep is drawn in opaque white; the rest use the
            // translucent paint.
            if (text != currentStep.toString()) {
                // Text starts at the segment's center x, with its baseline 8 px below the vertical
                // middle.
                canvas.drawText(text, textX, 8 + middle, translucentTextPaint)
            } else {
                canvas.drawText(text, textX, 8 + middle, textPaint)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Starts from padding only, since there is no intrinsic content size.
        var totalHeight = paddingBottom + paddingTop
        var totalWidth = paddingRight + paddingLeft

        val specWidthMode = View.MeasureSpec.getMode(widthMeasureSpec)
        val specWidthSize = View.MeasureSpec.getSize(widthMeasureSpec)

        when (specWidthMode) {
            // Under AT_MOST the result stays the padding total capped by the spec; under
            // UNSPECIFIED it is the padding total unchanged.
            View.MeasureSpec.AT_MOST -> totalWidth = min(totalWidth, specWidthSize)
            View.MeasureSpec.EXACTLY -> totalWidth = specWidthSize
        }

        val specHeightMode = View.MeasureSpec.getMode(heightMeasureSpec)
        val specHeightSize = View.MeasureSpec.getSize(heightMeasureSpec)

        when (specHeightMode) {
            View.MeasureSpec.AT_MOST -> totalHeight = min(totalHeight, specHeightSize)
            View.MeasureSpec.EXACTLY -> totalHeight = specHeightSize
        }

        setMeasuredDimension(totalWidth, totalHeight)
    }
}
