/*
 * Selects the used score and its money value as the mutation's result; no error fields are
 * requested.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Operation

internal object LoyaltyApplyPointsMutation : (Operation) -> Unit {
    override fun invoke(mutation: Operation) {
        with(mutation) {
            field("score_used_money")
            field("score_used")
        }
    }
}
