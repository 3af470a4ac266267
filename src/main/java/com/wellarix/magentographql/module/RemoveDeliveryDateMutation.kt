/*
 * Selects delivery_date from the mutation result, with RemoveDeliveryDateField listing its day,
 * time and comment.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Operation

internal object RemoveDeliveryDateMutation : (Operation) -> Unit {
    override fun invoke(mutation: Operation) {
        with(mutation) {
            field("delivery_date") { RemoveDeliveryDateField(this) }
        }
    }
}
