package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Operation

/**
 * Set Payment method and Place Order order mutation module
 */
// mutation
internal object SetPaymentMethodAndPlaceOrderOrderMutation : (Operation) -> Unit {
    override fun invoke(mutation: Operation) {
        // Reads the result under order rather than cart, unlike
        // SetPaymentMethodAndPlaceOrderMutation.
        mutation.field("order") { SetPaymentMethodAndPlaceOrderOrderField(this) }
    }
}
