/*
 * Selects only errors and message from the mutation result, while applying points returns the used
 * score.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Operation

internal object LoyaltyRemovePointsMutation : (Operation) -> Unit {
    override fun invoke(mutation: Operation) {
        with(mutation) {
            field("errors")
            field("message")
        }
    }
}
