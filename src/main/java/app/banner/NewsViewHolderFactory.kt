/*
 * Serves as a list adapter that creates `NewsViewHolder` rows for one of two lists, chosen by the
 * constructor: navigation banners or last orders. `handler` keeps the click callback for that list
 * and is cast back to its real type when each holder is created. `viewType` is ignored, so every
 * row in one adapter has the same layout. Banner rows need the inflated root itself to be a
 * `SquareImageView`. Last-order rows need six child views to be present, but only four are passed
 * to the binding.
 */
package app.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.binding.BottomSheetBinding
import app.binding.ProductCardBinding
import app.config.LayoutResources
import app.config.ViewIds
import app.lastorders.LastOrderItem
import app.lastorders.PresentationLambda
import com.wellarix.ui.base.widget.SquareImageView
import contactadapter.ItemListAdapter

class NewsViewHolderFactory : ItemListAdapter<Any> {

    // 0: navigation banners, 1: last orders
    val disp: Int
    /**
     * Holds either a `NewsBannerHandler` or a `PresentationLambda`, matching `disp`.
     */
    val handler: Any

    constructor(onBannerClick: NewsBannerHandler) : super() {
        disp = 0
        handler = onBannerClick
    }

    constructor(onClick: PresentationLambda<LastOrderItem>) : super() {
        disp = 1
        handler = onClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): contactadapter.ItemViewHolderCompat<Any> {
        when (disp) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(LayoutResources.item_news_navigation_banner, parent, false)
                    ?: throw NullPointerException("rootView")
                val imageView = view as SquareImageView
                // The same image view serves as both root and container. The 4 is passed straight
                // to the binding.
                val binding = BottomSheetBinding(imageView, imageView, 4)
                return NewsViewHolder(binding, handler as NewsBannerHandler)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(LayoutResources.item_last_order, parent, false)
                // Id of the view looked up last, reported if it is missing
                var id = ViewIds.dataSeparator
                // The separator only has to exist; it is not kept.
                if ((androidx.viewbinding.ViewBindings.findChildViewById(view, id) as Guideline?) != null) {
                    id = ViewIds.dateText
                    val dateText = androidx.viewbinding.ViewBindings.findChildViewById(view, id) as TextView?
                    if (dateText != null) {
                        id = ViewIds.idText
                        val idText = androidx.viewbinding.ViewBindings.findChildViewById(view, id) as TextView?
                        if (idText != null) {
                            id = ViewIds.openImage
                            // As with the separator, the open image only has to be present.
                            if ((androidx.viewbinding.ViewBindings.findChildViewById(view, id) as ImageView?) != null) {
                                id = ViewIds.priceText
                                val priceText = androidx.viewbinding.ViewBindings.findChildViewById(view, id) as TextView?
                                if (priceText != null) {
                                    id = ViewIds.statusText
                                    val statusText = androidx.viewbinding.ViewBindings.findChildViewById(view, id) as TextView?
                                    if (statusText != null) {
                                        // The trailing 2 is passed straight to the binding, and
                                        // the root must be a `ConstraintLayout` or the cast
                                        // throws.
                                        val binding = ProductCardBinding(
                                            view as ConstraintLayout,
                                            dateText,
                                            idText,
                                            priceText,
                                            statusText,
                                            2
                                        )
                                        return NewsViewHolder(binding, handler as PresentationLambda<LastOrderItem>)
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when any of the six lookups returns null; `id` then names that view.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
        }
    }

}
