/*
 * Selects the delivery method and its per-day limits, whose nested fields DeliveryDayLimitField
 * fills in.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Operation

internal object DeliveryDatesQuery : (Operation) -> Unit {
    override fun invoke(query: Operation) {
        with(query) {
            field("method")
            field("day_limits") { DeliveryDayLimitField(this) }
        }
    }
}
