/*
 * Selects the loyalty block that CartQueryOperation adds for Saudi Arabia: customer data through a
 * nested builder, plus the score, used score, their money values and total.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

internal object LoyaltyField : (Field) -> Unit {
    override fun invoke(loyalty: Field) {
        with(loyalty) {
            field("customer") { AvailabilityTotalSelection(this) }
            field("score")
            field("score_money")
            field("score_used")
            field("score_used_money")
            field("total")
        }
    }
}
