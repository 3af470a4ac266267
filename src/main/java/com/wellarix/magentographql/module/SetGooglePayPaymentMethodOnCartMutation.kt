package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Operation

/**
 * Set Google Pay payment method on Cart mutation module
 */
// mutation
internal object SetGooglePayPaymentMethodOnCartMutation : (Operation) -> Unit {
    override fun invoke(mutation: Operation) {
        // Wraps the id and reserved_order_number selection under the cart key.
        mutation.field("cart") { SetGooglePayPaymentMethodOnCartField(this) }
    }
}
