/*
 * Inflates the machine info screen layout and assembles a ScreenMachineInfoBinding by hand, as
 * generated view binding does. Required children are looked up by id under the root in a fixed
 * order. The first missing one stops construction with a NullPointerException naming its resource.
 * The colour section is bound manually around its radio group, while the gallery and price
 * sections use their own binding classes, and all pieces then go to the constructor.
 */
package app.product

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.checkbox.MaterialCheckBox
import com.wellarix.ui.base.widget.AddToBasketButton
import com.wellarix.ui.base.widget.AppToolbar
import com.wellarix.databinding.ProductGalleryBinding as AppBarBinding
import app.binding.BottomSheetBinding
import app.binding.ScreenMachineInfoBinding
import com.wellarix.databinding.ProductPriceBinding as WishlistCartItemBinding
import app.config.LayoutResources
import app.config.ViewIds

internal object MachineInfoBindingFactory : (LayoutInflater, ViewGroup?, Boolean) -> ScreenMachineInfoBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ScreenMachineInfoBinding {
        // The parent is passed only for layout params; attachToRoot stays false so that adding the
        // view is left to the check below.
        val root = inflater.inflate(
            LayoutResources.screen_machine_info,
            parent,
            false
        )
        // A true attachToParent combined with a null parent fails on the non-null assertion.
        if (attachToParent) {
            parent!!.addView(root)
        }
        // id is reassigned before each lookup, so the shared error message names the view that was
        // missing.
        var id: Int
        id = ViewIds.addToBasketButton
        val addToBasketButton = ViewBindings.findChildViewById(root, id) as AddToBasketButton? ?:
        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
        id = ViewIds.infoList
        val infoList = ViewBindings.findChildViewById(root, id) as RecyclerView? ?:
        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
        id = ViewIds.productColor
        val productColorView: View = ViewBindings.findChildViewById(root, id) ?:
        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
        // The radio group is searched inside the colour section rather than the whole root, and
        // its error message uses the radio group's own id instead of the id variable.
        val colorRadioGroup =
            ViewBindings.findChildViewById(productColorView, ViewIds.colorRadioGroup) as RadioGroup? ?:
            throw NullPointerException("Missing required view with ID: ${productColorView.resources.getResourceName(ViewIds.colorRadioGroup)}")
        // The colour section must be a ConstraintLayout or this cast throws; the third argument is
        // a fixed value passed as is.
        val productColor = BottomSheetBinding(
            productColorView as ConstraintLayout,
            colorRadioGroup,
            12
        )
        id = ViewIds.productGallery
        val productGalleryView: View = ViewBindings.findChildViewById(root, id) ?:
        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
        // The gallery and price sections are nested layouts, so bind resolves their inner views
        // separately.
        val productGallery = AppBarBinding.bind(productGalleryView)
        id = ViewIds.productPrice
        val productPriceView: View = ViewBindings.findChildViewById(root, id) ?:
        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
        val productPrice = WishlistCartItemBinding.bind(productPriceView)
        // Both tabby banner views are required here, even though MachineInfoViewBinder later hides
        // the banner when its message is empty.
        id = ViewIds.tabbyBanner
        val tabbyBanner = ViewBindings.findChildViewById(root, id) as LinearLayout? ?:
        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
        id = ViewIds.tabbyBannerText
        val tabbyBannerText = ViewBindings.findChildViewById(root, id) as TextView? ?:
        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
        id = ViewIds.toolbar
        val toolbar = ViewBindings.findChildViewById(root, id) as AppToolbar? ?:
        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
        id = ViewIds.toolbarInfo
        val toolbarInfo = ViewBindings.findChildViewById(root, id) as AppBarLayout? ?:
        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
        id = ViewIds.wishlistButton
        val wishlistButton = ViewBindings.findChildViewById(root, id) as MaterialCheckBox? ?:
        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
        // root is cast to RelativeLayout, so a different root element in the layout throws
        // ClassCastException.
        return ScreenMachineInfoBinding(
            root as RelativeLayout,
            addToBasketButton,
            infoList,
            productColor,
            productGallery,
            productPrice,
            tabbyBanner,
            tabbyBannerText,
            toolbar,
            wishlistButton
        )
    }
}
