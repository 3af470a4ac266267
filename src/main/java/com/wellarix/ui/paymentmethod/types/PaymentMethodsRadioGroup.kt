package com.wellarix.ui.paymentmethod.types

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.checkout2.PaymentMethodType
import checkout.payment.PaymentMethodView

/**
 * The payment method rows of the payment screen, one below the other. Like a radio group, one row
 * is checked at a time: checking a row unchecks the others (their rows collapse through their own
 * radio listeners) and tells [clickListener] the row's payment method.
 */
class PaymentMethodsRadioGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var clickListener: ((PaymentMethodType) -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        val row = child as? PaymentMethodView ?: return
        row.binding.radioButton.setOnClickListener { select(row) }
    }

    private fun select(row: PaymentMethodView) {
        for (i in 0 until childCount) {
            val other = getChildAt(i) as? PaymentMethodView ?: continue
            if (other !== row) other.binding.radioButton.isChecked = false
        }
        row.binding.radioButton.isChecked = true
        clickListener?.invoke(row.paymentMethodType)
    }
}
