/*
 * Feeds a list of images into a RecyclerView adapter that loads each image into an inflated
 * gallery item with Glide. It shows the left and right buttons only when there is more than one
 * image to page through.
 */
package app.product

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.config.LayoutResources
import app.config.ViewIds
import com.bumptech.glide.Glide
import androidx.viewbinding.ViewBindings
import app.binding.BottomSheetBinding as ItemProductGalleryImageBinding
import com.wellarix.domain.catalog.Image
import com.wellarix.extension.nullIfEmpty
import io.reactivex.functions.Consumer

class GalleryButtons(
    val leftButton: View,
    val rightButton: View
) :
    RecyclerView.Adapter<ProductViewHolder>(), Consumer<List<Image>> {
    var items: List<Image> = emptyList()

    /**
     * Replaces the whole list and redraws every item. With 0 or 1 images both buttons are GONE,
     * and with 2 or more both are VISIBLE.
     */
    override fun accept(t: List<Image>) {
        items = t
        notifyDataSetChanged()
        leftButton.visibility = if (items.size > 1) View.VISIBLE else View.GONE
        rightButton.visibility = if (items.size > 1) View.VISIBLE else View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutResources.item_product_gallery_image, parent, false)
        val image = ViewIds.image
        // The item layout must contain the image view. If it does not, item creation fails at once
        // with the resource name of the missing ID.
        val imageView = ViewBindings.findChildViewById(view, image) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(image)
            )
        return ProductViewHolder(
            ItemProductGalleryImageBinding(view as FrameLayout, imageView, 7)
        )
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val item = items[position]
        val itemBinding = holder.view
        // An empty url becomes null through nullIfEmpty before Glide loads it.
        Glide.with((itemBinding.container as FrameLayout).context)
            .load(item.url.nullIfEmpty())
            .into(itemBinding.content as ImageView)
    }
}
