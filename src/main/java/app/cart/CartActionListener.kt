/*
 * Runs one of three cart-screen actions on a click, chosen by the fixed integer it is built with,
 * reading the views it needs from the owner's binding cast to CartBinding.
 */
package app.cart

import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import com.wellarix.extension.hide
import com.wellarix.extension.show
import com.wellarix.extension.showKeyboard
import com.wellarix.extension.visible
import app.binding.CartBinding

/**
 * Click listener for the cart screen; [kind] selects which action runs on [owner].
 */
class CartActionListener(
    val owner: CartFragment2,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val couponEditText = (owner.binding as CartBinding).content.couponInput.couponEditText
                // Taps toggle the coupon field: once the edit field shows, a tap submits the code;
                // before that, a tap swaps the static text for the edit field.
                if (
                    couponEditText.visible
                ) {
                    owner.applyCoupon()
                } else {
                    val couponEdiText: View = (owner.binding as CartBinding).content.couponInput.couponEditText
                    val couponText = (owner.binding as CartBinding).content.couponInput.couponText
                    couponText.hide()
                    couponEdiText.show()
                    // The field is shown before it takes focus, because a hidden view cannot take
                    // focus and the keyboard would then have no target.
                    couponEdiText.requestFocus()
                    couponEdiText.showKeyboard()
                }
            }
            1 -> {
                // The cast throws ClassCastException if the layout holds another view type for
                // this id.
                val addBag = (owner.binding as CartBinding).content.bagLayout.addBag as AppCompatImageButton
                addBag.visible = false
            }
            else -> {
                // Every value other than 0 and 1 submits the coupon directly.
                owner.applyCoupon()
            }
        }
    }
}
