package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Operation

/**
 * Set Billing Address and Guest Email mutation module
 */
// mutation
internal object SetBillingAddressAndGuestEmailMutation : (Operation) -> Unit {
    override fun invoke(mutation: Operation) {
        // The cart selection holds only id, unlike the CartModule-based Cart variant.
        mutation.field("cart") { SetBillingAddressAndGuestEmailField(this) }
    }
}
