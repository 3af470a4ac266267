/*
 * Inflates the accessory info screen layout and assembles a ScreenAccessoryInfoBinding from it by
 * hand, in the manner of generated view binding. Each required child is looked up by id under the
 * root. The first one that is missing stops construction with a NullPointerException naming that
 * resource. The gallery and price sections are wrapped in their own bindings before the final
 * constructor call.
 */
package app.product

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.checkbox.MaterialCheckBox
import com.wellarix.ui.base.widget.AddToBasketButton
import com.wellarix.ui.base.widget.AppToolbar
import com.wellarix.databinding.ProductGalleryBinding as AppBarBinding
import app.binding.ScreenAccessoryInfoBinding
import com.wellarix.databinding.ProductPriceBinding as WishlistCartItemBinding
import app.config.LayoutResources
import app.config.ViewIds

internal object AccessoryInfoBindingFactory : (LayoutInflater, ViewGroup?, Boolean) -> ScreenAccessoryInfoBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ScreenAccessoryInfoBinding {
        // Inflates with attachToRoot false, so the parent only supplies layout params and the view
        // is added, if at all, in the next step.
        val root = inflater.inflate(
            LayoutResources.screen_accessory_info,
            parent,
            false
        )
        // When attachToParent is true, a null parent throws here through the non-null assertion.
        if (attachToParent) {
            parent!!.addView(root)
        }
        // The single id variable is reassigned before each lookup, so each error message reports
        // the id whose lookup just failed.
        var id: Int
        id = ViewIds.addToBasketButton
        val addToBasketButton = ViewBindings.findChildViewById(root, id) as AddToBasketButton? ?:
        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
        id = ViewIds.infoList
        val infoList = ViewBindings.findChildViewById(root, id) as RecyclerView? ?:
        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
        id = ViewIds.productGallery
        val productGalleryView: View = ViewBindings.findChildViewById(root, id) ?:
        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
        // The gallery and price containers are found first, then bound as nested layouts so that
        // their own binding classes resolve their children.
        val productGallery = AppBarBinding.bind(productGalleryView)
        id = ViewIds.productPrice
        val productPriceView: View = ViewBindings.findChildViewById(root, id) ?:
        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
        val productPrice = WishlistCartItemBinding.bind(productPriceView)
        id = ViewIds.toolbar
        val toolbar = ViewBindings.findChildViewById(root, id) as AppToolbar? ?:
        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
        id = ViewIds.toolbarInfo
        val toolbarInfo = ViewBindings.findChildViewById(root, id) as AppBarLayout? ?:
        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
        id = ViewIds.wishlistButton
        val wishlistButton = ViewBindings.findChildViewById(root, id) as MaterialCheckBox? ?:
        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
        // The root is cast to RelativeLayout, so a different root element in the layout makes this
        // throw ClassCastException.
        return ScreenAccessoryInfoBinding(
            root as RelativeLayout,
            addToBasketButton,
            infoList,
            productGallery,
            productPrice,
            toolbar,
            wishlistButton
        )
    }
}
