package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Operation

/**
 * Set Payment method and Place Order mutation module
 */
// mutation
internal object SetPaymentMethodAndPlaceOrderMutation : (Operation) -> Unit {
    override fun invoke(mutation: Operation) {
        // Selects only the cart id; see the Order variant for order data.
        mutation.field("cart") { SetPaymentMethodAndPlaceOrderField(this) }
    }
}
