/*
 * Inflates the product info screen layout and binds it into a ScreenCapsuleInfoBinding, looking up
 * each required child view in turn. The nested null checks run in a fixed order, and id always
 * holds the view currently being looked up. When any lookup fails, control falls through to a
 * single throw that names that missing ID. INFLATER exposes inflate as a function reference.
 */
package app.product

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.config.LayoutResources
import app.config.ViewIds
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.checkbox.MaterialCheckBox
import com.wellarix.databinding.ProductGalleryBinding
import com.wellarix.databinding.ProductPriceBinding
import com.wellarix.databinding.ScreenCapsuleInfoBinding
import com.wellarix.ui.base.widget.AddToBasketButton
import com.wellarix.ui.base.widget.AppToolbar

object ScreenCapsuleInfoBindingInflater {
    @JvmField
    val INFLATER = ::inflate

    fun inflate(
        inflater: LayoutInflater, parent: ViewGroup?,
        attachToParent: Boolean
    ): ScreenCapsuleInfoBinding {
        // Inflates with attachToParent false and then adds the root itself when asked. Because of
        // this, parent must be non-null whenever attachToParent is true.
        val root: View = inflater.inflate(LayoutResources.screen_capsule_info, parent, false)
        if (attachToParent) {
            parent!!.addView(root)
        }
        var id = ViewIds.addToBasketButton
        val addToBasketButton = ViewBindings.findChildViewById(root, id) as AddToBasketButton?
        if (addToBasketButton != null) {
            id = ViewIds.infoList
            val infoList = ViewBindings.findChildViewById(root, id) as RecyclerView?
            if (infoList != null) {
                id = ViewIds.productGallery
                val productGalleryView: View? = ViewBindings.findChildViewById(root, id)
                if (productGalleryView != null) {
                    // The gallery and price views are bound into their own nested bindings.
                    val productGallery: ProductGalleryBinding = ProductGalleryBinding.bind(productGalleryView)
                    id = ViewIds.productPrice
                    val productPriceView: View? = ViewBindings.findChildViewById(root, id)
                    if (productPriceView != null) {
                        val productPrice: ProductPriceBinding =
                            ProductPriceBinding.bind(productPriceView)
                        id = ViewIds.toolbar
                        val toolbar = ViewBindings.findChildViewById(root, id) as AppToolbar?
                        if (toolbar != null) {
                            id = ViewIds.toolbarInfo
                            // The toolbarInfo app bar must exist but is not passed to the binding.
                            if ((ViewBindings.findChildViewById(root, id) as AppBarLayout?) != null) {
                                id = ViewIds.wishlistButton
                                val wishlistButton = ViewBindings.findChildViewById(root, id) as MaterialCheckBox?
                                if (wishlistButton != null) {
                                    // The root must be a RelativeLayout, or this cast throws.
                                    return ScreenCapsuleInfoBinding(
                                        root as RelativeLayout, addToBasketButton,
                                        infoList, productGallery, productPrice, toolbar,
                                        wishlistButton
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, so id names that view. For example, it names
        // productPrice if the gallery was found but the price was not.
        val missingId = root.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }
}
