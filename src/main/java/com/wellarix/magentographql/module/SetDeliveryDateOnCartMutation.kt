package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Operation

/**
 * Set Delivery Date on Cart mutation module
 */
// mutation
internal object SetDeliveryDateOnCartMutation : (Operation) -> Unit {
    override fun invoke(mutation: Operation) {
        // The result is read under delivery_date rather than cart, unlike most mutations here.
        mutation.field("delivery_date") { SetDeliveryDateOnCartField(this) }
    }
}
