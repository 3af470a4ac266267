/*
 * Routes one screen value by kind. Kinds 0 to 2 emit catalog and bundle items into the
 * presentation model's state. Kind 3 turns a checked radio button id into a colour id. All other
 * kinds update the stock, basket button, crossed price and tabby banner views on the fragment's
 * binding. Every branch casts both the value and the binding, so a mismatched value type throws
 * ClassCastException.
 */
package app.product

import android.text.Html
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatTextView
import com.wellarix.extension.setSpannable
import com.wellarix.extension.setVisible
import com.wellarix.extension.strike
import app.binding.ScreenMachineInfoBinding
import app.binding.child
import bundle.BundleProductItem
import bundle.CatalogItem
import app.config.ColorResources
import app.util.BindingUtils as ViewStateBinder

// Each kind binds one piece of the machine info screen state
internal class MachineInfoViewBinder(
    private val fragment: ProductDetailFragment,
    private val kind: Int
) : (Any?) -> Any {

    override fun invoke(value: Any?): Any {
        when (kind) {
            // Kinds 0, 1 and 2 emit into catalogItem, relatedCatalogItem and bundleItem
            // respectively, then return Unit.
            0 -> {
                ViewStateBinder.emit(
                    value as CatalogItem,
                    (fragment.presentationModel as MachineInfoPresentationModel).catalogItem
                )
                return Unit
            }
            1 -> {
                ViewStateBinder.emit(
                    value as CatalogItem,
                    (fragment.presentationModel as MachineInfoPresentationModel).relatedCatalogItem
                )
                return Unit
            }
            2 -> {
                ViewStateBinder.emit(
                    value as BundleProductItem,
                    (fragment.presentationModel as MachineInfoPresentationModel).bundleItem
                )
                return Unit
            }
            3 -> {
                // Maps the checked radio button id to the colour id stored in its tag
                val checkedId = value as Int
                // A non-positive id, such as -1 for no selection, returns -1 without touching the
                // views.
                if (checkedId <= 0) {
                    return -1
                }
                // The id must belong to a button in the colour group, otherwise the non-null
                // assertion throws.
                val tag = ((fragment.binding as ScreenMachineInfoBinding).productColor.child as RadioGroup)
                    .findViewById<RadioButton>(checkedId)!!.tag
                // A null or non-Int tag also yields -1; for example, checked id 5 whose button tag
                // is 2 returns 2.
                return tag as? Int ?: -1
            }
            4 -> {
                // Shows exactly one of the out-of-stock label and the price.
                val outOfStock = value as Boolean
                val binding = fragment.binding as ScreenMachineInfoBinding
                binding.productPrice.outOfStock.setVisible(outOfStock)
                binding.productPrice.price.setVisible(!outOfStock)
                return Unit
            }
            5 -> {
                (fragment.binding as ScreenMachineInfoBinding).addToBasketButton.setVisible(value as Boolean)
                return Unit
            }
            6 -> {
                val crossedPrice = value as String
                ((fragment.binding as ScreenMachineInfoBinding).productPrice.crossedPrice as AppCompatTextView)
                    .setSpannable(crossedPrice.strike())
                return Unit
            }
            7 -> {
                val crossedPriceVisible = value as Boolean
                val binding = fragment.binding as ScreenMachineInfoBinding
                val crossedPrice: View = binding.productPrice.crossedPrice as AppCompatTextView
                crossedPrice.visibility = if (crossedPriceVisible) View.VISIBLE else View.GONE
                // The price turns light red only when the crossed price is shown; hiding the
                // crossed price leaves the current colour unchanged.
                if (crossedPriceVisible) {
                    binding.productPrice.price.setTextColor(
                        binding.productPrice.price.context.resources.getColor(ColorResources.lightRed)
                    )
                }
                return Unit
            }
            else -> {
                // Any kind above 7 or below 0 lands here and treats the value as HTML; an empty
                // message hides the banner, but its text is still set.
                val tabbyMessage = value as String
                val binding = fragment.binding as ScreenMachineInfoBinding
                binding.tabbyBanner.setVisible(tabbyMessage.isNotEmpty())
                binding.tabbyBannerText.text = Html.fromHtml(tabbyMessage, Html.FROM_HTML_MODE_COMPACT)
                return Unit
            }
        }
    }
}
