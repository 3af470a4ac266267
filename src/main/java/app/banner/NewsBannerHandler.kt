/*
 * Acts as a function object for `HomeBannersFragment`, with `disp` choosing which of five jobs
 * `invoke` performs on the untyped `request`. Banner clicks are forwarded to the presentation
 * model's navigation or promotion relay. Delivery banner content is shown in the header web view.
 * The pager's indicator tabs and adapter are rebuilt from a banner list, and the banner pager is
 * advanced by one page. Each branch casts `request` to its expected type and throws
 * `ClassCastException` on a mismatch.
 */
package app.banner

import app.util.BindingUtils
import com.wellarix.data.gateway.DeliveryBanner
import com.wellarix.domain.banners.NewsNavigationBanner
import com.wellarix.domain.banners.NewsPromotionBanner
import com.wellarix.extension.composeWebContent
import com.wellarix.extension.setVisible

class NewsBannerHandler(
    val frag: HomeBannersFragment,
    val disp: Int
) : (Any?) -> Unit {

    override fun invoke(request: Any?) {
        when (disp) {
            0 -> {
                val banner = request as NewsNavigationBanner
                BindingUtils.handle(banner, frag.presentationModel.navigationRelay)
            }
            1 -> {
                val a = request as Pair<*, *>
                val banner = a.first as DeliveryBanner
                val contentBgColor = a.second as String
                frag.binding.headerWebView.setVisible(true)
                val content =
                    composeWebContent(banner.content, contentBgColor)
                frag.binding.headerWebView.loadDataWithBaseURL(
                    null,
                    content,
                    "text/html; charset=utf-8",
                    "utf8", null
                )
            }
            2 -> {
                val banners = request as List<*>
                // Clears old tabs first, so repeated calls leave exactly one tab per banner.
                frag.binding.bannersPagerIndicator.removeAllTabs()
                // One indicator tab per banner
                for (i in banners.indices)
                    frag.binding.bannersPagerIndicator.addTab(
                        frag.binding.bannersPagerIndicator.newTab(),
                        frag.binding.bannersPagerIndicator.tabCount == 0
                    )
                frag.pagerAdapter.setBanners(banners as List<NewsPromotionBanner>)
            }
            3 -> {
                // The number is only checked by the cast; its value is not used.
                request as Number
                val vp = frag.binding.bannersViewPager
                val pcl = frag.pageChangeListener
                // The fragment's listener is attached only around `setCurrentItem`, so it receives
                // only the callbacks made during that call.
                vp.addOnPageChangeListener(pcl)
                vp.setCurrentItem(vp.currentItem + 1, true)
                vp.removeOnPageChangeListener(pcl)
            }
            else -> {
                val banner = request as NewsPromotionBanner
                BindingUtils.handle(banner, frag.presentationModel.promotionRelay)
            }
        }
    }
}
