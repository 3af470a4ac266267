package checkout.payment

import android.widget.CompoundButton

import com.wellarix.extension.setVisible

// Mode 0 expands or collapses the payment method, any other mode shows or hides the address list
class ToggleVisibilityListener(
        private val owner: PaymentMethodView,
        private val mode: Int
) : CompoundButton.OnCheckedChangeListener {

    /**
     * The checked state is applied directly each time, so visibility always matches the button
     * instead of flipping on every change.
     */
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (mode) {
            0 -> {
                if (isChecked) {
                    owner.showExpandedGroup()
                } else {
                    owner.hideExpandedGroup()
                }
            }
            else -> {
                owner.binding.addresses.setVisible(isChecked)
            }
        }
    }
}
