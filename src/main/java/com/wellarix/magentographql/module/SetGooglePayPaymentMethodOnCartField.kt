package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

/**
 * Set Google Pay payment method on Cart field module
 */
// field
internal object SetGooglePayPaymentMethodOnCartField : (Field) -> Unit {
    override fun invoke(field: Field) {
        // The same id and reserved_order_number pair as SetPaymentMethodOnCartField.
        field.field("id")
        field.field("reserved_order_number")
    }
}
