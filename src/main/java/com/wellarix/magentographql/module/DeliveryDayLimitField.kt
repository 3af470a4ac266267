/*
 * Selects a day's index, dates, extra charge and time limits; nested builders fill the charge and
 * the time limits, and each time limit has its own charge.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

internal object DeliveryDayLimitField : (Field) -> Unit {
    override fun invoke(dayLimit: Field) {
        with(dayLimit) {
            field("day_index")
            field("date_formatted")
            field("date")
            field("extra_charge") { DeliveryDateExtraChargeField(this) }
            field("time_limits") { TimeLimitsField(this) }
        }
    }
}
