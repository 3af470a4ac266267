/*
 * Selects the order object of the mutation result, whose fields PlaceOrderField lists.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Operation

internal object PlaceOrderMutation : (Operation) -> Unit {
    override fun invoke(mutation: Operation) {
        with(mutation) {
            field("order") { PlaceOrderField(this) }
        }
    }
}
