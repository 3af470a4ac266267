package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

/** GraphQL field selection for the `grand_total` of a saved easy order. */
internal object BelriNorGrandTotalSelection : (Field) -> Unit {

    /**
     * Kept apart from GrandTotalSelection, though both request the same fields.
     */
    override fun invoke(field: Field) {
        field.field("value")
        field.field("currency")
    }
}
