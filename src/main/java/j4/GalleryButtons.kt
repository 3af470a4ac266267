package j4

import androidx.viewpager.widget.ViewPager

/** The catalogue pagers' page listener (R8 name j4.GalleryButtons): reports each selected page's position. */
object GalleryButtons {
    fun pageSelectedListener(onPageSelected: (Int) -> Unit): ViewPager.OnPageChangeListener =
        object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = onPageSelected(position)
        }
}
