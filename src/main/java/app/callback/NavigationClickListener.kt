/*
 * Moves the ViewPager2 one page forward or back on each click, depending on direction.
 */
package app.callback

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class NavigationClickListener(
    val pager: ViewPager2,
    val direction: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Only 0 moves forward; any other value moves back.
        when (direction) {
            0 -> pager.currentItem = pager.currentItem + 1
            else -> pager.currentItem = pager.currentItem - 1
        }
    }
}
