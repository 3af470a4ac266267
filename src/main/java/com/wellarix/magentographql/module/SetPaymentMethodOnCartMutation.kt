package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Operation

/**
 * Set Payment method on Cart mutation module
 */
// mutation
internal object SetPaymentMethodOnCartMutation : (Operation) -> Unit {
    override fun invoke(mutation: Operation) {
        // The cart selection is limited to id and reserved_order_number.
        mutation.field("cart") { SetPaymentMethodOnCartField(this) }
    }
}
