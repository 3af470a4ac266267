package app.callback

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class NavButtonStateListener(
    val previousButton: View,
    val nextButton: View,
    val pager: ViewPager2
) : i4.i_2() {
    override fun c(position: Int) {
        previousButton.isEnabled = position > 0
        // Next is disabled on the last page; the pager's adapter must be set.
        nextButton.isEnabled = position < pager.adapter!!.itemCount - 1
    }
}
