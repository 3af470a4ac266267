/*
 * Adds a "cart" selection to the passed mutation using the cartField extension from CartModule.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Operation

internal object SetShippingAddressAndGuestEmailCartMutation : (Operation) -> Unit {
    override fun invoke(mutation: Operation) {
        with(CartModule) {
            mutation.cartField("cart")
        }
    }
}
