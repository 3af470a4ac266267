package gallery

import android.view.View
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import io.reactivex.functions.Consumer

/**
 * View helpers of the product screens' image gallery and wishlist button.
 */
object GalleryButtons {

    /** Shows [view] while the bound flag is true (kind 8: the wishlist button, for signed-in customers). */
    fun checkedConsumer(view: View, kind: Int): Consumer<Boolean> = Consumer { visible -> view.isVisible = visible }

    /** The arrows page the gallery one image back or forward; the pager stops at its ends. */
    fun setUpGallery(leftButton: View, rightButton: View, pager: ViewPager2) {
        leftButton.setOnClickListener { pager.currentItem = pager.currentItem - 1 }
        rightButton.setOnClickListener { pager.currentItem = pager.currentItem + 1 }
    }
}
