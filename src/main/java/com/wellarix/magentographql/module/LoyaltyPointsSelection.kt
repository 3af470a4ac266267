package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

/** GraphQL field selection for the `loyalty_points` output. */
internal object LoyaltyPointsSelection : (Field) -> Unit {

    /**
     * Requested only for Saudi Arabia orders, as OrderDetailsSelection shows.
     */
    override fun invoke(field: Field) {
        field.field("points_earned")
        field.field("points_used")
    }
}
