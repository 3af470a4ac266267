package app.checkout2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.doAfterTextChanged
import app.binding.BottomSheetBinding
import app.binding.LayoutSwitchBinding
import app.config.BoutiqueMarker
import app.config.DrawableResources
import app.config.LayoutResources
import app.config.StringResources2
import app.config.ViewIds
import checkout.payment.CardPaymentMethodView
import checkout.payment.PaymentMethodView
import checkout.payment.TextPaymentMethodView
import com.wellarix.domain.customer.Country
import com.wellarix.ui.base.widget.ErrorFixedTextInputLayout
import com.wellarix.ui.base.widget.TextInputEditText
import io.github.softmedtanzania.MaskedEditText
import io.reactivex.functions.Consumer

/**
 * Builds the payment screen's method rows (the screen's SwitchLambda kind 29): one row per
 * (method kind, text shown for it, Tabby amount) triple, rebuilt from scratch on each list. STC Pay
 * gets the text row, the card gets the card row in Saudi Arabia; every other kind a plain row.
 * Every row reports the billing address chosen in it to the view model.
 */
class PaymentMethodRows(
    @Suppress("UNUSED_PARAMETER") selector: Int,
    private val fragment: PaymentMethodFragment,
    private val viewModel: PaymentMethodsViewModel
) : Consumer<List<Triple<*, *, *>>> {

    override fun accept(paymentMethods: List<Triple<*, *, *>>) {
        val group = fragment.binding.paymentMethodsList
        // The list drawn already, given again to a new binding (back from the background): its rows stay as they are.
        if (group.tag === paymentMethods) return else group.tag = paymentMethods
        // New rows have no STC Pay code input: a code asked for before (for the old total) is asked for again.
        viewModel.paymentTokenState.accept("")
        group.removeAllViews()
        val context = group.context ?: return
        for (triple in paymentMethods) {
            val paymentMethod = triple.first as? PaymentMethodType ?: continue
            val methodView: PaymentMethodView = when {
                paymentMethod == PaymentMethodCode -> textRow(context)
                paymentMethod == CardPaymentMethod.DEFAULT && Country.sharedOrDefault == Country.SAUDI_ARABIA ->
                    cardRow(context)
                else -> PaymentMethodView(context)
            }
            methodView.paymentMethodType = paymentMethod
            methodView.onBillingAddressChosen = { address, isChecked -> AddressSelectionLambda(viewModel)(address, isChecked) }
            methodView.onAddNewAddressClick = { viewModel.navigate(BoutiqueMarker.instance) } // the empty address form, as the delivery step's
            methodView.setPaymentText(triple.second as String)
            // The way's icon at the row's end; the card has one in Saudi Arabia only (its card row).
            PaymentMethodView.setPaymentIconRes(methodView, when (paymentMethod) {
                PaymentMethodList.DEFAULT, CapitecPaymentMethodType, PayByBankPaymentMethodType -> DrawableResources.ic_googlepay
                PaymentMethodCode -> DrawableResources.ic_stcpay_payment
                BankPaymentMethodType -> DrawableResources.tabby_24dp
                TamaraPaymentMethodKind -> DrawableResources.ic_tamara_payment
                else -> if (methodView is CardPaymentMethodView) DrawableResources.ksa_cardpayments else 0
            })
            // Tabby's row has no billing address part (the first commit's TabbyPaymentMethodView hides it).
            if (paymentMethod == BankPaymentMethodType) listOf(methodView.binding.titleText, methodView.binding.checkBox, methodView.binding.list).forEach { it.visibility = View.GONE }
            // The chosen way (the pay button's) stays ticked.
            methodView.binding.radioButton.isChecked = paymentMethod == viewModel.selectedPaymentMethod.valueOrNull
            // A new row gets the billing addresses already known (the screen's case 0 reaches only the rows it finds).
            viewModel.billingAddressesState.valueOrNull?.let { (addresses, address) -> methodView.setBillingAddresses(addresses); methodView.setCurrentAddress(address) }
            group.addView(methodView)
        }
    }

    /** The STC Pay row: its input (the OTP) shows once the payment context is open. */
    private fun textRow(context: Context): TextPaymentMethodView {
        val row = TextPaymentMethodView(context)
        val form = LayoutInflater.from(context).inflate(LayoutResources.item_payment_method_text, null, false) as ConstraintLayout
        val editText = ViewCompat.requireViewById<TextInputEditText>(form, ViewIds.editText)
        val inputLayout = ViewCompat.requireViewById<ErrorFixedTextInputLayout>(form, ViewIds.inputLayout)
        row.binding2 = BottomSheetBinding(form, editText, inputLayout)
        row.addConstrainedView(form, 0)
        inputLayout.visibility = View.GONE
        editText.doAfterTextChanged { row.text = it?.toString() }
        row.setHint(StringResources2.payment_stcpay_hint)
        return row
    }

    /** The card row (Saudi Arabia): number, expiry (MM/YY) and CVV as typed. */
    private fun cardRow(context: Context): CardPaymentMethodView {
        val row = CardPaymentMethodView(context)
        val form = LayoutInflater.from(context).inflate(LayoutResources.item_payment_method_card, null, false) as ConstraintLayout
        val number = ViewCompat.requireViewById<MaskedEditText>(form, ViewIds.cardNumberEditText)
        val expiry = ViewCompat.requireViewById<MaskedEditText>(form, ViewIds.cardMonthEditText)
        val cvv = ViewCompat.requireViewById<MaskedEditText>(form, ViewIds.cardVerificationEditText)
        row.cardBinding = LayoutSwitchBinding(form, expiry, number, cvv, 5)
        row.addConstrainedView(form, 0)
        number.doAfterTextChanged { row.cardNumber = it?.toString() }
        expiry.doAfterTextChanged { row.cardExpirationDate = it?.toString() }
        cvv.doAfterTextChanged { row.cardCvv = it?.toString() }
        return row
    }
}
