package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

/**
 * Set Payment method on Cart field module
 */
// field
internal object SetPaymentMethodOnCartField : (Field) -> Unit {
    override fun invoke(field: Field) {
        // The same id and reserved_order_number pair as the Google Pay field.
        field.field("id")
        field.field("reserved_order_number")
    }
}
