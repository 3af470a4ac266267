/*
 * Enables the previous and next buttons according to the page that ViewPager2 reports as selected.
 */
package app.callback

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class NavButtonStateListener(
    val previousButton: View,
    val nextButton: View,
    val pager: ViewPager2
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        previousButton.isEnabled = position > 0
        // For example, with 3 pages, position 0 disables previous and position 2 disables next.
        // With a single page, both buttons are disabled.
        nextButton.isEnabled = position < pager.adapter!!.itemCount - 1
    }
}
