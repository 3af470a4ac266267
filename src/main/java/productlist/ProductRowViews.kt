package productlist

import android.widget.FrameLayout
import app.binding.OrderSummaryBinding
import com.wellarix.ui.base.widget.QuantityButton

/*
 * The cart product row (item_product) in OrderSummaryBinding: ProductAdapterDelegate kind 0 passes
 * the add button and the colour frame as its quantityButton and iconButton.
 */
val OrderSummaryBinding.addButton: QuantityButton get() = quantityButton as QuantityButton
val OrderSummaryBinding.colorView: FrameLayout get() = iconButton as FrameLayout

/** The add button's count and progress, as the rows set them. */
fun QuantityButton.setQuantity(count: Int) {
    quantity = count
}

fun QuantityButton.setInProgress(progress: Boolean) {
    inProgress = progress
}
