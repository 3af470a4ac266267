package app.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import app.binding.ScreenNewsBinding
import app.config.LayoutResources
import app.config.ViewIds
import com.wellarix.ui.base.widget.TouchyWebView

/**
 * Inflates the `screen_news` layout and builds a `ScreenNewsBinding` from its root and nine
 * required child views. It matches the three-argument inflate signature used for view binding, so
 * it can be passed wherever such a function is expected. The views are looked up in a fixed order:
 * pager indicator, pager, three catalog buttons, language image, header web view, loyalty banner
 * and banner list. `id` tracks the current lookup, so the first missing view is named in the
 * `NullPointerException`. A wrongly typed view or a root that is not a `LinearLayout` throws
 * `ClassCastException` instead.
 */
object NewsScreenInflater : (LayoutInflater, ViewGroup?, Boolean) -> ScreenNewsBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attach: Boolean
    ): ScreenNewsBinding {
        // Inflates with attachToParent false so that the returned view is the layout root itself;
        // attaching is handled separately below.
        val root = inflater.inflate(LayoutResources.screen_news, parent, false)
        if (attach)
            // With `attach` true, `parent` must not be null or `!!` throws. The root is added
            // before the lookups run, so it is already in the parent if a lookup then fails.
            parent!!.addView(root)
        // Id of the view looked up last, reported if it is missing
        var id = ViewIds.bannersPagerIndicator
        // `findChildViewById` searches the root's descendants, so each id must belong to a view
        // inside the layout, not to the root.
        val bannersPagerIndicator = androidx.viewbinding.ViewBindings.findChildViewById(root, id) as TabLayout?
        if (bannersPagerIndicator != null) {
            id = ViewIds.bannersViewPager
            val bannersViewPager = androidx.viewbinding.ViewBindings.findChildViewById(root, id) as ViewPager?
            if (bannersViewPager != null) {
                id = ViewIds.catalog_accessories_button
                val catalogAccessoriesButton = androidx.viewbinding.ViewBindings.findChildViewById(root, id) as TextView?
                if (catalogAccessoriesButton != null) {
                    id = ViewIds.catalog_coffee_button
                    val catalogCoffeeButton = androidx.viewbinding.ViewBindings.findChildViewById(root, id) as TextView?
                    if (catalogCoffeeButton != null) {
                        id = ViewIds.catalog_machines_button
                        val catalogMachinesButton = androidx.viewbinding.ViewBindings.findChildViewById(root, id) as TextView?
                        if (catalogMachinesButton != null) {
                            id = ViewIds.chooseLanguageImageView
                            val chooseLanguageImageView =
                                androidx.viewbinding.ViewBindings.findChildViewById(root, id) as AppCompatImageView?
                            if (chooseLanguageImageView != null) {
                                id = ViewIds.headerWebView
                                // Needs to be the `TouchyWebView` type; a plain `WebView` under
                                // this id fails the cast.
                                val headerWebView = androidx.viewbinding.ViewBindings.findChildViewById(root, id) as TouchyWebView?
                                if (headerWebView != null) {
                                    id = ViewIds.loyaltyBanner
                                    val loyaltyBanner = androidx.viewbinding.ViewBindings.findChildViewById(root, id) as ImageView?
                                    if (loyaltyBanner != null) {
                                        id = ViewIds.navigationBannersList
                                        val navigationBannersList =
                                            androidx.viewbinding.ViewBindings.findChildViewById(root, id) as RecyclerView?
                                        if (navigationBannersList != null) {
                                            // Built only when all nine lookups succeed; the root's
                                            // cast to `LinearLayout` is checked only here.
                                            return ScreenNewsBinding(
                                                root as LinearLayout,
                                                bannersPagerIndicator,
                                                bannersViewPager,
                                                catalogAccessoriesButton,
                                                catalogCoffeeButton,
                                                catalogMachinesButton,
                                                chooseLanguageImageView,
                                                headerWebView,
                                                loyaltyBanner,
                                                navigationBannersList
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // `id` still holds the id of the lookup that returned null, and it is reported by resource
        // name.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
