/*
 * Adds a "cart" selection to a mutation through CartModule's cartField extension and nothing else.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Operation

internal object ReorderMutation : (Operation) -> Unit {
    override fun invoke(mutation: Operation) {
        with(CartModule) {
            mutation.cartField("cart")
        }
    }
}
