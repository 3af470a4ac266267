/*
 * Selects only reserved_order_number from the mutation result, so the caller receives that number
 * alone.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Operation

internal object RegenerateReservedOrderNumberMutation : (Operation) -> Unit {
    override fun invoke(mutation: Operation) {
        with(mutation) {
            field("reserved_order_number")
        }
    }
}
