/*
 * Selects the day, time and comment of a delivery date; RemoveDeliveryDateMutation nests it under
 * delivery_date.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

internal object RemoveDeliveryDateField : (Field) -> Unit {
    override fun invoke(deliveryDate: Field) {
        with(deliveryDate) {
            field("day")
            field("time")
            field("comment")
        }
    }
}
