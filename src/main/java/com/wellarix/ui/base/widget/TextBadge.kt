package com.wellarix.ui.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.wellarix.extension.setVisible
import app.config.ColorResources
import app.config.DrawableResources

/**
 * Small centered white text view on a badge background that shows a positive count and hides
 * itself otherwise.
 */
class TextBadge(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs, 0) {
    init {
        textSize = 10f
        setTextColor(context.getColor(ColorResources.white))
        gravity = Gravity.CENTER_VERTICAL or Gravity.CENTER_HORIZONTAL
        background = resources.getDrawable(DrawableResources.badge_drawable, context.theme)
    }

    private fun setBadge(text: String){
        setVisible(text.isNotEmpty())
        setText(text)
        // Two or more characters drop the size to 8 sp to fit the badge.
        textSize = if (text.length > 1) 8f else 10f
        invalidate()
    }

    fun setBadge(count: Int?) {
        // Null, zero and negative counts become an empty string, which passes false to setVisible;
        // a count of 12 shows "12" at 8 sp.
        setBadge(if ((count?:0) > 0) "$count" else "")
    }
}
