/*
 * Feeds a RecyclerView in one of two modes fixed at construction: a list of Cup tiles (type 0,
 * from the list constructor) or the banners of a BannerGroupItem (type 1, from the no-argument
 * constructor). getItemCount, onCreateViewHolder and onBindViewHolder each switch on that mode, so
 * the holder classes and item casts must agree with it. In banner mode, items starts null and must
 * be assigned a BannerGroupItem; until then the count is zero.
 */
package app.detail.item

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.binding.BottomSheetBinding
import app.binding.MultiRootBinding
import app.config.LayoutResources
import app.config.ViewIds
import bundle.BannerGroupItem
import bundle.BannerGroupViewHolder
import com.bumptech.glide.Glide
import app.checkout.b
import app.checkout.f
import app.detail.content
import app.detail.firstView
import app.detail.rootView
import app.detail.secondView
import app.detail.text
import androidx.viewbinding.ViewBindings
import com.wellarix.extension.nullIfEmpty
import androidx.recyclerview.widget.RecyclerView.ViewHolder as i1_2
import androidx.recyclerview.widget.RecyclerView.Adapter as l0_2

/**
 * Shows either a list of cups (type 0) or the banners of a [BannerGroupItem] (type 1).
 */
class CupBannerAdapter : l0_2<i1_2> {
    val type: Int
    /**
     * Holds a List of Cup in type 0 and a BannerGroupItem or null in type 1; assigning any other
     * kind makes the casts below throw.
     */
    var items: Any? = null

    constructor() : super() {
        type = 1
    }

    constructor(items: List<Cup>) : super() {
        type = 0
        this.items = items
    }

    override fun getItemCount(): Int = when (type) {
        0 -> (items as List<*>).size
        else -> (items as BannerGroupItem?)?.banners?.size ?: 0
    }

    override fun onBindViewHolder(holder: i1_2, position: Int) {
        when (type) {
            0 -> {
                holder as CupViewHolder
                val item = (items as List<*>)[position] as Cup
                val binding = holder.binding
                (binding.text as TextView).text = item.name
                (binding.content as AppCompatImageView).setImageResource(item.imageRes)
                // Unavailable cups are drawn at half opacity, and alpha is set on every bind so a
                // recycled view does not keep a previous value.
                val alpha = if (item.available) 1f
                else .5f
                (binding.rootView as LinearLayout).alpha = alpha
            }
            else -> {
                holder as BannerGroupViewHolder
                val banners = (items as BannerGroupItem?)?.banners
                // The !! relies on getItemCount returning 0 when items or banners is null, so
                // binding happens only once banners exists.
                val banner = banners!![position]
                val binding = holder.binding
                val requests = Glide.with((binding.firstView as FrameLayout).context)
                requests.load(banner.imageLink.nullIfEmpty()).f().b()
                    .into(binding.secondView as AppCompatImageView)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): i1_2 {
        when (type) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutResources.item_cup_type, parent, false)
                // missingId is updated before each lookup, so the exception names the first view
                // not found, for example cupTitle when only the title is absent.
                var missingId = ViewIds.cupImage
                val image = ViewBindings.findChildViewById(view, missingId) as AppCompatImageView?
                if (image != null) {
                    missingId = ViewIds.cupTitle
                    val title = ViewBindings.findChildViewById(view, missingId) as TextView?
                    if (title != null) {
                        val binding = MultiRootBinding(view as LinearLayout, image, title, 7)
                        return CupViewHolder(binding)
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            else -> {
                // Only the image view is required for the banner layout, and its absence throws
                // with the resource name.
                val view = LayoutInflater.from(parent.context).inflate(LayoutResources.item_catalog_banner, parent, false)
                val imageId = ViewIds.image
                val image = ViewBindings.findChildViewById(view, imageId) as AppCompatImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(imageId)
                    )
                val binding = BottomSheetBinding(view as FrameLayout, image, 1)
                return BannerGroupViewHolder(binding)
            }
        }
    }
}
