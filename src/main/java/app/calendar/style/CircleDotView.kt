/*
 * Draws a filled anti-aliased circle in mainColor with a fixed 16 dp diameter; the mainColor
 * setter recolors the one paint onDraw uses and requests a redraw.
 */
package app.calendar.style

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import app.config.ColorResources
import com.wellarix.extension.dp

/**
 * UI control showing a circle filled with the main color
 */
class CircleDotView(context: Context) : View(context, null) {
    private val paint: Paint
    private val diameter = 16f
    /**
     * Radius in pixels, taken from half the diameter through dp, so onDraw can use it directly.
     */
    private val radius = dp(diameter / 2)

    var mainColor = -0x777778
        set(value) {
            field = value
            paint.color = value
            invalidate()
        }

    val checked: Boolean
        get() = false

    init {
        val accent = resources.getColor(ColorResources.colorAccent)
        val checkThickness = dp(2)
        val ringThickness = dp(1.5f)

        paint = Paint()
        paint.isAntiAlias = true
        // The paint starts with the main color; the setter keeps it in step
        paint.color = mainColor

        val strokePaint = Paint()
        strokePaint.isAntiAlias = true
        strokePaint.color = accent
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = checkThickness

        val checkPaint = Paint()
        checkPaint.isAntiAlias = true
        checkPaint.color = Color.WHITE
        checkPaint.strokeWidth = ringThickness
        checkPaint.style = Paint.Style.STROKE
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The default width adds 4 dp to the diameter; AT_MOST caps it by the parent's size,
        // EXACTLY takes the parent's size as is, and any other mode keeps the default, e.g. a
        // dp(20) default against an AT_MOST limit of 12 px gives 12 px.
        val defaultWidth = 4 + diameter
        var width = dp(defaultWidth).toInt()
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize)
        } else if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize
        }

        val defaultHeight = diameter
        var height = dp(defaultHeight).toInt()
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
        // The center sits at (radius, radius), so the circle touches the left and top edges of the
        // view.
        canvas.drawCircle(radius, radius, radius, paint)
    }

    /**
     * Returns the diameter in dp units, not pixels, unlike radius.
     */
    fun getDiameter(): Float {
        return diameter
    }
}
