package util

import android.content.Context
import android.util.TypedValue

object DensityUtils {
    /** dp to whole pixels at the context's density (rounded to nearest). */
    fun toPx(context: Context, dp: Float): Int =
        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics) + 0.5f).toInt()
}
