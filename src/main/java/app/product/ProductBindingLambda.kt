/*
 * Serves as one of several callbacks, choosing its behaviour by the case index fixed at
 * construction. Cases 0 to 2 forward the received item to one of the screen presenter's relays
 * through BindingUtils.sendTo. The other cases update views of the screen's binding from a Boolean
 * or a String. Each call casts its argument, so a value of the wrong type for the chosen case
 * throws a ClassCastException.
 */
package app.product

import androidx.appcompat.widget.AppCompatTextView
import bundle.BundleProductItem
import bundle.CatalogItem
import com.wellarix.extension.setSpannable
import com.wellarix.extension.setVisible
import com.wellarix.extension.strike
import app.binding.ScreenAccessoryInfoBinding as BasketItemBinding
import app.util.BindingUtils

class ProductBindingLambda(
    private val screen: ProductDetailScreen,
    private val caseIndex: Int,
) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (caseIndex) {
            0 -> BindingUtils.sendTo(o as CatalogItem, (screen.presentationModel as ProductDetailPresenter).infoRelay)
            1 -> BindingUtils.sendTo(o as CatalogItem, (screen.presentationModel as ProductDetailPresenter).priceRelay)
            2 -> BindingUtils.sendTo(o as BundleProductItem, (screen.presentationModel as ProductDetailPresenter).filterRelay)
            // Exactly one of the out-of-stock label and the price is shown: true shows the label
            // and hides the price, false does the reverse.
            3 -> {
                val outOfStock = o as Boolean
                val basketItemBinding = screen.binding as BasketItemBinding
                val footer = basketItemBinding.footer
                val outOfStockView = footer.outOfStock
                outOfStockView.setVisible(outOfStock)
                val priceView = footer.price
                priceView.setVisible(!outOfStock)
            }
            4 -> {
                val visible = o as Boolean
                val basketItemBinding = screen.binding as BasketItemBinding
                val addToBasketButton = basketItemBinding.addToBasketButton
                addToBasketButton.setVisible(visible)
            }
            else -> {
                val price = o as String
                val basketItemBinding = screen.binding as BasketItemBinding
                val footer = basketItemBinding.footer
                val crossedPrice = footer.crossedPrice
                val v = crossedPrice as AppCompatTextView
                v.setSpannable(price.strike())
            }
        }
    }

}
