package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

/**
 * Set Payment method and Place Order field module
 */
// field
internal object SetPaymentMethodAndPlaceOrderField : (Field) -> Unit {
    override fun invoke(field: Field) {
        // Only the cart id; the order data is selected by SetPaymentMethodAndPlaceOrderOrderField.
        field.field("id")
    }
}
