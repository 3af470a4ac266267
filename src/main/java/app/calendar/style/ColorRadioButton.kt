/*
 * Renders a round radio button in custom colors: a mainColor fill edged by a darker ring and, once
 * checked, a strokeColor circle and a check mark drawn from two lines. The mainColor setter also
 * computes the ring color and a contrasting check color; each color setter updates its paint and
 * invalidates, leaving onDraw to read paints only. Paints are built in init before theme
 * attributes are pushed through the setters.
 */
package app.calendar.style

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import androidx.appcompat.widget.AppCompatRadioButton
import app.color.ColorMath
import app.config.ColorResources
import app.config.StyleableAttrs
import com.wellarix.extension.dp

class ColorRadioButton(context: Activity) : AppCompatRadioButton(context, null) {
    private val checkPaint: Paint
    private val mainPaint: Paint
    private val ringPaint: Paint
    private val strokePaint: Paint

    var mainColor = -0x777778
        set(mainColor) {
            field = mainColor
            this.mainPaint.color = mainColor
            // Chooses between two fixed check colors on whether the luminance of mainColor is
            // under 0.5, keeping the mark visible on both light and dark fills.
            val c = if (ColorMath.luminance(mainColor) < 0.5) {
                -0x000001
            } else {
                -0x1000000
            }
            checkColor = c
            val r = Color.red(mainColor)
            val g = Color.green(mainColor)
            val b = Color.blue(mainColor)
            // Darkens each channel by 40 with a floor of 0 and drops alpha through Color.rgb; e.g.
            // rgb(30, 120, 255) becomes rgb(0, 80, 215).
            val ringBase = 40
            ringPaint.color = Color.rgb(if (r > ringBase) r - ringBase else 0,
                    if (g > ringBase) g - ringBase else 0,
                    if (b > ringBase) b - ringBase else 0)
            invalidate()
        }

    var strokeColor = 0
        set(strokeColor) {
            field = strokeColor
            this.strokePaint.color = strokeColor
            invalidate()
        }

    private var checkColor = -0x1
        set(checkColor) {
            field = checkColor
            this.checkPaint.color = checkColor
            invalidate()
        }

    val innerInset: Float
    val outerInset: Float

    init {
        val accent = resources.getColor(ColorResources.colorAccent)

        innerInset = dp(2)
        outerInset = dp(3.5f)

        val checkThickness = dp(1.5f)
        val ringThickness = dp(1)

        checkPaint = Paint()
        checkPaint.isAntiAlias = true
        checkPaint.color = checkColor
        checkPaint.strokeWidth = checkThickness
        checkPaint.style = Paint.Style.STROKE

        mainPaint = Paint()
        mainPaint.isAntiAlias = true
        mainPaint.color = mainColor

        ringPaint = Paint()
        ringPaint.isAntiAlias = true
        ringPaint.style = Paint.Style.STROKE
        ringPaint.strokeWidth = ringThickness

        strokePaint = Paint()
        strokePaint.isAntiAlias = true
        strokePaint.color = strokeColor
        strokePaint.style = Paint.Style.STROKE
        // The checked-state ring is innerInset thick and centered at width / 2 - innerInset, so
        // its outer edge stops innerInset / 2 short of the view's edge.
        strokePaint.strokeWidth = innerInset

        // Runs only after every paint exists, because the setters write into paints; ringPaint's
        // color is set solely by the mainColor setter here. No attribute set is passed, so values
        // come from the theme or the defaults.
        val typedArray = context.obtainStyledAttributes(null, StyleableAttrs.ColorRadioButton)
        mainColor = typedArray.getColor(StyleableAttrs.ColorRadioButton_mainColor, mainColor)
        strokeColor = typedArray.getColor(StyleableAttrs.ColorRadioButton_circleStrokeColor, accent)
        // Applied last, so the theme's or default check color overrides the one the mainColor
        // setter derived just before.
        checkColor = typedArray.getColor(StyleableAttrs.ColorRadioButton_checkColor, -0x1)
        // Returns the TypedArray for reuse; it must not be read after this call.
        typedArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val defaultWidth = dp(32f).toInt()
        var width = defaultWidth
        val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)

        if (widthMode == View.MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize)
        } else if (widthMode == View.MeasureSpec.EXACTLY) {
            width = widthSize
        }

        val defaultHeight = dp(32f).toInt()
        var height = defaultHeight
        val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = View.MeasureSpec.getSize(heightMeasureSpec)

        if (heightMode == View.MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize)
        } else if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize
        }

        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        val centerX = width / 2f
        val centerY = height / 2f
        // E.g. a 32 dp width at density 3 is 96 px, giving 48 - 6 - 10.5 = 31.5 px for both the
        // fill and the ring.
        val outerRadius = width / 2f - innerInset - outerInset

        canvas.drawCircle(centerX, centerY, outerRadius, mainPaint)
        canvas.drawCircle(centerX, centerY, outerRadius, ringPaint)

        if (isChecked) {
            canvas.drawCircle(centerX, centerY, width / 2f - innerInset, strokePaint)
            // Line endpoints use fixed pixel offsets from the center, so the mark does not scale
            // with density.
            canvas.drawLine(width / 2f - 10, height / 2f, width / 2f - 2, height / 2f + 6, checkPaint)
            canvas.drawLine(width / 2f - 3, height / 2f + 7, width / 2f + 10, height / 2f - 8, checkPaint)
        }
    }
}
