package com.wellarix.ui.order.list

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

/**
 * A grid that is as tall as all its rows (it sits inside a scrolling list, so it never scrolls
 * itself).
 */
class HeightAdaptableGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GridView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST))
    }
}
