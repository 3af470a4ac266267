/*
 * Collects the product gallery's pager and its left and right arrow buttons from a view that is
 * already inflated. bind looks them up in the order left, right, pager and throws a
 * NullPointerException naming the first id not found. The root is kept as a plain View, so no cast
 * can fail on it.
 */
package com.wellarix.databinding

import android.view.View
import android.widget.ImageButton
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.config.ViewIds

/**
 * Views of the product image gallery (part_product_gallery): the pager and its two arrows.
 */
class ProductGalleryBinding(
    val rootView: View,
    val galleryLeftButton: ImageButton,
    val galleryRightButton: ImageButton,
    val galleryViewPager: ViewPager2
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): ProductGalleryBinding {
            // id is a var so that the message after the chain names whichever lookup returned
            // null.
            var id = ViewIds.galleryLeftButton
            val left = ViewBindings.findChildViewById<ImageButton>(view, id)
            if (left != null) {
                id = ViewIds.galleryRightButton
                val right = ViewBindings.findChildViewById<ImageButton>(view, id)
                if (right != null) {
                    id = ViewIds.galleryViewPager
                    val pager = ViewBindings.findChildViewById<ViewPager2>(view, id)
                    if (pager != null) {
                        return ProductGalleryBinding(view, left, right, pager)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }
}
