/*
 * A card payment row that adds an optional switch-layout binding, which is shown and hidden along
 * with the base expanded group. The card number, expiry and CVV properties are plain holders that
 * nothing here reads.
 */
package checkout.payment

import android.content.Context
import android.view.View

import app.binding.LayoutSwitchBinding
import app.checkout2.PaymentMethodType

class CardPaymentMethodView(context: Context) : PaymentMethodView(context) {

    var cardNumber: String? = null
    var cardExpirationDate: String? = null
    var cardCvv: String? = null
    var cardBinding: LayoutSwitchBinding? = null
    /**
     * Backs paymentMethodType, so reading that property before anything assigns it throws an
     * uninitialized-property exception.
     */
    private lateinit var cardPaymentType: PaymentMethodType

    override var paymentMethodType: PaymentMethodType
        get() = cardPaymentType
        set(value) {
            cardPaymentType = value
        }

    override fun hideExpandedGroup() {
        super.hideExpandedGroup()

        // A null cardBinding makes this a no-op, leaving only the base group hidden.
        cardBinding?.layout?.visibility = View.GONE
    }

    override fun showExpandedGroup() {
        super.showExpandedGroup()

        cardBinding?.layout?.visibility = View.VISIBLE
    }
}
