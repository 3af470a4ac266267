/*
 * Adds a "cart" selection to a mutation by way of CartModule's cartField extension.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Operation

internal object SetRecyclingBagOnCartMutation : (Operation) -> Unit {
    override fun invoke(mutation: Operation) {
        with(CartModule) {
            mutation.cartField("cart")
        }
    }

}
