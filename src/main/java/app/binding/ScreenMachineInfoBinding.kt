package app.binding

import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.checkbox.MaterialCheckBox
import com.wellarix.databinding.ProductGalleryBinding
import com.wellarix.databinding.ProductPriceBinding
import com.wellarix.ui.base.widget.AddToBasketButton
import com.wellarix.ui.base.widget.AppToolbar

/**
 * Views of the machine detail screen (screen_machine_info), built by
 * app.product.MachineInfoBindingFactory; productColor holds the colour radio group (kind 12).
 */
class ScreenMachineInfoBinding(
    val rootLayout: RelativeLayout,
    val addToBasketButton: AddToBasketButton,
    val infoList: RecyclerView,
    val productColor: BottomSheetBinding,
    val productGallery: ProductGalleryBinding,
    val productPrice: ProductPriceBinding,
    val tabbyBanner: LinearLayout,
    val tabbyBannerText: TextView,
    val toolbar: AppToolbar,
    val wishlistButton: MaterialCheckBox
) : ViewBinding {
    override fun getRoot(): View = rootLayout

    /** The colour choice as the machine screen reads it. */
    class ColorViews(val colorRadioGroup: RadioGroup)

    /** The names the machine screen reads (ProductDetailFragment). */
    val info: ProductPriceBinding get() = productPrice
    val gallery: ProductGalleryBinding get() = productGallery
    val colors: ColorViews get() = ColorViews(productColor.content as RadioGroup)
    val list: RecyclerView get() = infoList
    val banner: LinearLayout get() = tabbyBanner
}

/** The colour block's radio group (kind 12 keeps it in content). */
val BottomSheetBinding.child: View get() = content
