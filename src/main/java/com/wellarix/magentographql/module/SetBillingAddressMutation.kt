/*
 * Gives the mutation its "cart" selection by calling CartModule's cartField extension inside
 * with(CartModule).
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Operation

internal object SetBillingAddressMutation : (Operation) -> Unit {
    override fun invoke(mutation: Operation) {
        with(CartModule) {
            mutation.cartField("cart")
        }
    }
}
