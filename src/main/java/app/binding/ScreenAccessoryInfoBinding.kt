/*
 * Carries the views of the accessory detail screen, including two nested bindings for the gallery
 * and the price block. It does no inflation or lookup itself, so whoever constructs it must pass
 * views from the same tree.
 */
package app.binding

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.checkbox.MaterialCheckBox
import com.wellarix.databinding.ProductGalleryBinding
import com.wellarix.databinding.ProductPriceBinding
import com.wellarix.ui.base.widget.AddToBasketButton
import com.wellarix.ui.base.widget.AppToolbar

/**
 * Views of the accessory detail screen (screen_accessory_info), built by
 * app.product.AccessoryInfoBindingFactory.
 */
class ScreenAccessoryInfoBinding(
    val rootLayout: RelativeLayout,
    val addToBasketButton: AddToBasketButton,
    val infoList: RecyclerView,
    val productGallery: ProductGalleryBinding,
    val productPrice: ProductPriceBinding,
    val toolbar: AppToolbar,
    val wishlistButton: MaterialCheckBox
) : ViewBinding {
    override fun getRoot(): View = rootLayout

    /** The names the accessory screen reads (ProductDetailScreen, ProductBindingLambda). */
    val appBar: ProductGalleryBinding get() = productGallery
    /**
     * footer and list, like appBar, are plain aliases: each read returns the very object held by
     * the wrapped property, so both names reach one view.
     */
    val footer: ProductPriceBinding get() = productPrice
    val list: RecyclerView get() = infoList
}
