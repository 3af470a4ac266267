/*
 * Spaces the items of a two-column banner grid: every row after the first gets a top gap, and the
 * gap between the columns is split across the two items, mirrored for right-to-left locales.
 */
package app.banner

import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale

class BannerItemDecoration : RecyclerView.ItemDecoration() {

    val rtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL

    companion object {
        /**
         * Gap between banner rows and between the two banner columns, in pixels.
         */
        private const val BANNER_GAP = 2
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val verticalGap = BANNER_GAP
        val horizontalGap = verticalGap
        val position = parent.getChildAdapterPosition(view)

        if (position >= 0) {
            val column = position % 2

            val left = column * horizontalGap / 2 // column * ((1f / spanCount) * spacing)
            // With a gap of 2, column 0 gets left 0 and right 1, and column 1 gets left 1 and
            // right 0, so the halves meet as a gap of 2 and the outer edges stay flush.
            val right = horizontalGap - (column + 1) * horizontalGap / 2 // (1f - ((column + 1) * (1f / spanCount))) * spacing

            // Top spacing
            if (position >= 2) outRect.top = verticalGap
            outRect.left = if (rtl) right else left
            outRect.right = if (rtl) left else right
        } else {
            // A view with no adapter position gets no offsets.
            outRect.left = 0
            outRect.right = 0
            outRect.top = 0
            outRect.bottom = 0
        }
    }
}
