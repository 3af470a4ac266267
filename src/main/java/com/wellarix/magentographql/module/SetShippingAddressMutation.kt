/*
 * Calls CartModule's cartField for "cart" on the mutation and passes its result to mutation.field.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Operation

internal object SetShippingAddressMutation : (Operation) -> Unit {
    override fun invoke(mutation: Operation) {
        with(CartModule) {
            mutation.field(mutation.cartField("cart"))
        }
    }
}
