/*
 * A payment row with an optional bottom-sheet binding whose container is shown and hidden along
 * with the base expanded group. It also lets the text field's hint be set from a string resource.
 */
package checkout.payment

import android.content.Context
import android.view.View

import androidx.annotation.StringRes

import app.binding.BottomSheetBinding
import app.checkout2.PaymentMethodType

import com.wellarix.ui.base.widget.ErrorFixedTextInputLayout

class TextPaymentMethodView(context: Context) : PaymentMethodView(context) {

    var text: String? = null
    var binding2: BottomSheetBinding? = null
    /**
     * Unlike the instalment row, this has no default, so reading paymentMethodType before it is
     * assigned throws.
     */
    private lateinit var paymentType: PaymentMethodType

    override var paymentMethodType: PaymentMethodType
        get() = paymentType
        set(value) {
            paymentType = value
        }

    override fun hideExpandedGroup() {
        super.hideExpandedGroup()

        binding2?.container?.visibility = View.GONE
    }

    override fun showExpandedGroup() {
        super.showExpandedGroup()

        binding2?.container?.visibility = View.VISIBLE
    }

    fun setHint(@StringRes hintRes: Int) {
        // This does nothing while binding2 is null. It casts content, so any other type throws a
        // ClassCastException.
        binding2?.apply {
            (content as ErrorFixedTextInputLayout).hint = binding.root.resources.getString(hintRes)
        }
    }
}
