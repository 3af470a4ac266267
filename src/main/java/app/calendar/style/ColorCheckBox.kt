/*
 * Draws a custom round check box: a filled circle in mainColor with a darker ring, plus, when
 * checked, an outer stroke circle and a two-line check mark. Setting mainColor also derives the
 * ring color and a contrasting check color, and every color setter writes into its paint and calls
 * invalidate, so onDraw only reads the paints. The init block builds the paints first and only
 * then applies theme attributes through the setters.
 */
package app.calendar.style

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.appcompat.widget.AppCompatCheckBox
import app.color.ColorMath
import app.config.ColorResources
import app.config.StyleableAttrs
import com.wellarix.extension.dp

/**
 * A checkbox which works with colors - provide 3 colors: mainColor, strokeColor and checkColor
 */
class ColorCheckBox(context: Context) : AppCompatCheckBox(context, null) {
    private val checkPaint: Paint
    private val mainPaint: Paint
    private val ringPaint: Paint
    private val strokePaint: Paint

    var mainColor = -0x777778
        set(mainColor) {
            field = mainColor
            this.mainPaint.color = mainColor
            // Picks one of two fixed check colors by whether the luminance of mainColor is below
            // 0.5, so the mark contrasts with the fill.
            val c = if (ColorMath.luminance(mainColor) < 0.5) {
                -0x000001
            } else {
                -0x1000000
            }
            checkColor = c
            val r = Color.red(mainColor)
            val g = Color.green(mainColor)
            val b = Color.blue(mainColor)
            // The ring is mainColor with each channel lowered by 40 and floored at 0, and
            // Color.rgb makes it opaque; e.g. rgb(100, 30, 200) gives rgb(60, 0, 160).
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

    private val innerInset: Float
    private val outerInset: Float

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
        strokePaint.strokeWidth = innerInset

        // These assignments must follow the paint setup because each setter writes into a paint;
        // ringPaint gets its only color here, through the mainColor setter. With a null attribute
        // set, values come from the theme or the given defaults.
        val typedArray = context.obtainStyledAttributes(null, StyleableAttrs.ColorRadioButton)
        mainColor = typedArray.getColor(StyleableAttrs.ColorRadioButton_mainColor, mainColor)
        strokeColor = typedArray.getColor(StyleableAttrs.ColorRadioButton_circleStrokeColor, accent)
        // Set after mainColor, so at construction this value replaces the check color the
        // mainColor setter just derived; later mainColor changes derive it again.
        checkColor = typedArray.getColor(StyleableAttrs.ColorRadioButton_checkColor, -0x1)
        typedArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val defaultWidth = dp(32f).toInt()
        var width = defaultWidth
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize)
        } else if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize
        }

        val defaultHeight = dp(32f).toInt()
        var height = defaultHeight
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize)
        } else if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize
        }

        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        val centerX = width / 2f
        val centerY = height / 2f
        // The fill radius leaves innerInset plus outerInset inside the half width; e.g. a 64 px
        // wide view at density 2 gives 32 - 4 - 7 = 21 px.
        val outerRadius = width / 2f - innerInset - outerInset

        canvas.drawCircle(centerX, centerY, outerRadius, mainPaint)
        canvas.drawCircle(centerX, centerY, outerRadius, ringPaint)

        if (isChecked) {
            canvas.drawCircle(centerX, centerY, width / 2f - innerInset, strokePaint)
            // The check mark offsets are raw pixels around the center, not passed through dp.
            canvas.drawLine(width / 2f - 10, height / 2f, width / 2f - 2, height / 2f + 6, checkPaint)
            canvas.drawLine(width / 2f - 3, height / 2f + 7, width / 2f + 10, height / 2f - 8, checkPaint)
        }
    }
}
