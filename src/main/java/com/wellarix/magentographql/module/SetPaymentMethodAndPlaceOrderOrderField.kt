package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

/**
 * Set Payment method and Place Order order field module
 */
// field
internal object SetPaymentMethodAndPlaceOrderOrderField : (Field) -> Unit {
    override fun invoke(field: Field) {
        // Selects order_number and redirect_url from the order returned by this mutation.
        field.field("order_number")
        field.field("redirect_url")
    }
}
