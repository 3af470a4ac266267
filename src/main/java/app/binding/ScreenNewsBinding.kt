/*
 * Holds the home screen's views as read-only properties set by the caller: a banner pager with its
 * tab indicator, three catalog buttons, a language icon, a header web view, a loyalty banner and a
 * list.
 */
package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.wellarix.ui.base.widget.TouchyWebView

/**
 * Views of the home screen (screen_news), in the order NewsScreenInflater looks them up.
 */
class ScreenNewsBinding(
    val rootLayout: LinearLayout,
    val bannersPagerIndicator: TabLayout,
    val bannersViewPager: ViewPager,
    val catalogAccessoriesButton: TextView,
    val catalogCoffeeButton: TextView,
    val catalogMachinesButton: TextView,
    val chooseLanguageImageView: AppCompatImageView,
    val headerWebView: TouchyWebView,
    val loyaltyBanner: ImageView,
    val navigationBannersList: RecyclerView
) : ViewBinding {
    /**
     * Hands back the LinearLayout typed as a plain View, so ViewBinding callers see only the root.
     */
    override fun getRoot(): View = rootLayout
}
