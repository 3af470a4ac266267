/*
 * An instalment payment row that hides the base billing-address controls and shows an info icon
 * that opens TabbyWebDialog. An InstallmentsWidget is placed under the expanded group and follows
 * its visibility. setTabbyAmount feeds the widget the amount and the current currency.
 */
package checkout.payment

import android.content.Context

import androidx.core.view.isVisible

import com.wellarix.data.system.Currency
import com.wellarix.extension.dpToPx
import com.wellarix.extension.setVisible

import app.checkout2.BankPaymentMethodType
import app.checkout2.PaymentMethodType

import currency.CurrencyCode

import installments.InstallmentsWidget

class TabbyPaymentMethodView(context: Context) : PaymentMethodView(context) {
    /**
     * The superclass is fully built before this runs, so addConstrainedView can already use
     * binding. The widget sits under the expanded group with a 16 dp side margin and stays hidden
     * until the row expands.
     */
    val installmentsWidget = InstallmentsWidget(context).apply {
        addConstrainedView(this, 16.dpToPx(context))
        isVisible = false
    }

    init {

        binding.billingAddress.setVisible(false)
        binding.billingSameAsShipping.setVisible(false)
        binding.addresses.setVisible(false)

        val onClick: () -> Unit = { TabbyWebDialog(context).show() }
        binding.infoImage.setVisible(true)
        binding.infoImage.setOnClickListener { onClick() }
    }

    /**
     * The default value means paymentMethodType can be read before it is ever set.
     */
    private var paymentType: PaymentMethodType = BankPaymentMethodType

    override var paymentMethodType: PaymentMethodType
        get() = paymentType
        set(value) {
            paymentType = value
        }

    override fun hideExpandedGroup() {
        super.hideExpandedGroup()
        installmentsWidget.isVisible = false
    }

    override fun showExpandedGroup() {
        super.showExpandedGroup()
        installmentsWidget.isVisible = true
    }

    fun setTabbyAmount(amount: Float) {
        // Float.toBigDecimal goes through the float's string form, so 12.5f becomes 12.5.
        installmentsWidget.setAmount(amount.toBigDecimal())
        installmentsWidget.setCurrency(CurrencyCode.valueOf(Currency.currencyFormatted()))
    }
}
