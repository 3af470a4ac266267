/*
 * Applies one value to the product screen, with the integer index choosing the action. Indices 0
 * to 2 dispatch an item to a state of the ProductCharacteristicsPm presentation model. Indices 3
 * to 5 and the fallback update the quantity, stock and price views in the screen binding.
 */
package app.product

import androidx.appcompat.widget.AppCompatTextView
import app.util.BindingUtils
import bundle.BundleProductItem
import bundle.CatalogItem
import com.wellarix.databinding.ScreenCapsuleInfoBinding
import com.wellarix.extension.setSpannable
import com.wellarix.extension.setVisible
import com.wellarix.extension.strike

class ProductScreenBindings(val getFragment: ProductDetailFragment2, val index: Int) :
    (Any) -> Any? {
    override fun invoke(p1: Any): Any? {
        when (index) {
            0 -> BindingUtils.dispatch(
                p1 as CatalogItem,
                (getFragment.getPresentationModel() as ProductCharacteristicsPm).productState
            )

            1 -> BindingUtils.dispatch(
                p1 as CatalogItem,
                (getFragment.getPresentationModel() as ProductCharacteristicsPm).priceState
            )

            2 -> BindingUtils.dispatch(
                p1 as BundleProductItem,
                (getFragment.getPresentationModel() as ProductCharacteristicsPm).stockState
            )

            // Setting the quantity also refreshes the whole products adapter.
            3 -> {
                (getFragment.getBinding() as ScreenCapsuleInfoBinding).addToBasketButton.setQuantity(
                    (p1 as Number).toInt()
                )
                getFragment.productsAdapter.notifyDataSetChanged()
            }

            // A true value shows the out-of-stock label and hides the price, and false does the
            // reverse.
            4 -> {
                (getFragment.getBinding() as ScreenCapsuleInfoBinding).productPrice.outOfStock.setVisible((p1 as Boolean))
                (getFragment.getBinding() as ScreenCapsuleInfoBinding).productPrice.price.setVisible(
                    !(p1 as Boolean)
                )
            }

            5 -> (getFragment.getBinding() as ScreenCapsuleInfoBinding).addToBasketButton.setVisible(
                p1 as Boolean
            )

            else -> {
                // Any other index treats the value as the crossed-out price text, which is struck
                // through before it is set.
                val spannable = (p1 as String).strike()
                ((getFragment.getBinding() as ScreenCapsuleInfoBinding).productPrice.crossedPrice as AppCompatTextView).setSpannable(
                    spannable
                )
            }
        }
        return Unit
    }
}
