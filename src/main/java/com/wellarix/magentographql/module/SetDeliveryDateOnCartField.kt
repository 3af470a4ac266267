package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

/**
 * Set Delivery Date on Cart field module
 */
// field
internal object SetDeliveryDateOnCartField : (Field) -> Unit {
    override fun invoke(field: Field) {
        // Selects the delivery day, time and comment, in that order.
        field.field("day")
        field.field("time")
        field.field("comment")
    }
}
