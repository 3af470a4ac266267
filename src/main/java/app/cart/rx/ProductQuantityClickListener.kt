/*
 * Click listener for the quantity dialog's buttons: kind 0 emits a back event with the product,
 * and any other kind emits the typed quantity.
 */
package app.cart.rx

import android.view.View

class ProductQuantityClickListener(
    val dialog: QuantityDialog,
    val kind: Int
): View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> dialog.control.emit(
                BackCartEvent(dialog.product)
            )
            else -> dialog.control.emit(
                QuantityChangeEvent(dialog.quantity, dialog.product)
            )
        }
    }

}
