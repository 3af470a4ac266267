/*
 * Serves as one `ItemViewHolderCompat` for two kinds of row, a navigation banner image and a
 * last-order summary, with the kind fixed by the constructor used. Each constructor records
 * `disp`, keeps its binding and installs the click listener once. `bindItem` later stores the
 * bound item and fills the views. Because the listeners read `item` at click time, a reused holder
 * reports whatever item it was bound to last.
 */
package app.banner

import android.widget.TextView
import app.binding.BottomSheetBinding
import app.binding.ProductCardBinding
import app.lastorders.LastOrderItem
import app.lastorders.PresentationLambda
import com.bumptech.glide.Glide
import com.wellarix.domain.banners.NewsNavigationBanner
import com.wellarix.extension.nullIfEmpty
import com.wellarix.ui.base.widget.SquareImageView
import contactadapter.ItemViewHolderCompat

class NewsViewHolder : ItemViewHolderCompat<Any> {

    /**
     * Set on every bind and read by the click listeners at click time; a click before the first bind
     * throws UninitializedPropertyAccessException.
     */
    lateinit var item: Any

    // 0: navigation banner, 1: last order
    val disp: Int
    /**
     * Kept as the base `ViewBinding` type and cast back in `bindItem` according to `disp`.
     */
    val binding: androidx.viewbinding.ViewBinding

    constructor(
        binding: ProductCardBinding,
        onClick: PresentationLambda<LastOrderItem>
    ) : super(binding.root) {
        disp = 1
        this.binding = binding
        // The click reads `item` as it is when the row is tapped, not when the listener is set.
        binding.root.setOnClickListener { onClick(item as LastOrderItem) }
    }

    constructor(
        binding: BottomSheetBinding,
        onBannerClick: NewsBannerHandler
    ) : super(binding.root as SquareImageView) {
        disp = 0
        this.binding = binding
        (binding.root as SquareImageView).setOnClickListener { onBannerClick(item as NewsNavigationBanner) }
    }

    /**
     * The argument must match `disp`, or the cast throws `ClassCastException`.
     */
    override fun bindItem(item: Any) {
        when (disp) {
            0 -> {
                val bi = item as NewsNavigationBanner
                // Stored before the image load starts, so a tap during loading already refers to
                // the new banner.
                this.item = bi
                with(binding as BottomSheetBinding) {
                    Glide.with((root as SquareImageView).context)
                        .load(bi.imagePath.nullIfEmpty())
                        .into(container as SquareImageView)
                }
            }
            else -> {
                val bi = item as LastOrderItem
                this.item = bi
                with(binding as ProductCardBinding) {
                    (idText as TextView).text = bi.incrementalId
                    dateText.text = bi.date
                    (priceText as TextView).text = bi.price
                    (statusText as TextView).text = bi.status
                }

            }
        }
    }
}
