/*
 * Shows promotion banners as ViewPager pages, loads each image with Glide and passes clicks to
 * onBannerClick. With two or more banners the count is Int.MAX_VALUE, so positions wrap around the
 * list. Each page view is built once per slot, cached in bannerViews and added again when its
 * position comes round. setBanners, also reached through the Rx accept call, replaces the list,
 * empties the cache and forces every page to be rebuilt.
 */
package app.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.PagerAdapter
import app.binding.ContainerBinding
import app.config.LayoutResources
import app.config.ViewIds
import com.bumptech.glide.Glide
import androidx.viewbinding.ViewBindings
import com.wellarix.domain.banners.NewsPromotionBanner
import com.wellarix.extension.nullIfEmpty
import io.reactivex.functions.Consumer

class BannerPagerAdapter(@JvmField val onBannerClick: (NewsPromotionBanner) -> Unit) : PagerAdapter(),
    Consumer<Any> {

    @JvmField
    var banners: List<NewsPromotionBanner> = emptyList()

    @JvmField
    var bannerViews = arrayOfNulls<View>(0)

    override fun getCount() = when {
        banners.isEmpty() || banners.size == 1 -> banners.size
        else -> Int.MAX_VALUE // To create endless scrolling effect
    }

    override fun isViewFromObject(view: View, any: Any) = view == any

    /** After setBanners every page is made again, so no page shows a banner of the old list. */
    override fun getItemPosition(any: Any) = POSITION_NONE

    override fun instantiateItem(viewGroup: ViewGroup, position: Int): Any {
        // While no slot holds a view, the container is emptied of any pages left from the previous
        // list.
        if (bannerViews.filterNotNull().isEmpty()) viewGroup.removeAllViews()

        // With two banners there are 4 slots: position 5 uses slot 1 and banner 1, and position 6
        // uses slot 2 and banner 0.
        val index = position % bannerViews.size
        val recycledView = bannerViews[index]
        val bannerItem = banners[index % banners.size]

        return when {
            recycledView != null -> {
                // destroyItem detaches a page's view but the cache keeps it, so it is attached
                // again here only when missing.
                if (viewGroup.indexOfChild(recycledView) == -1) viewGroup.addView(recycledView)
                recycledView
            }
            else -> {
                val view = LayoutInflater.from(viewGroup.context)
                    .inflate(LayoutResources.item_news_promotion_banner, viewGroup,
                        false)

                val image = ViewIds.image
                val bannerView = ViewBindings.findChildViewById(view, image) as AppCompatImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(image)
                    )
                ContainerBinding(view as FrameLayout, bannerView)
                bannerViews[index] = view

                Glide.with(view.context)
                    .load(bannerItem.imagePath.nullIfEmpty())
                    .into(bannerView)

                view.setOnClickListener { onBannerClick(bannerItem) }

                viewGroup.addView(view)
                view
            }
        }
    }

    override fun destroyItem(viewGroup: ViewGroup, position: Int, obj: Any) = viewGroup.removeView(obj as View)

    override fun accept(any: Any) = setBanners(any as List<NewsPromotionBanner>)

    fun setBanners(data: List<NewsPromotionBanner>) {
        banners = data
        // Two banners get four slots so that pages p-1 and p+1 map to different slots and never
        // need the same view at once.
        bannerViews = arrayOfNulls(if(data.size == 2) 4 else banners.size)
        notifyDataSetChanged()
    }
}
