package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

/** GraphQL field selection for the `total_shipping` of a saved easy order. */
internal object BelriNorShippingSelection : (Field) -> Unit {

    /**
     * Kept apart from TotalShippingSelection, though both request the same fields.
     */
    override fun invoke(field: Field) {
        field.field("value")
        field.field("currency")
    }
}
