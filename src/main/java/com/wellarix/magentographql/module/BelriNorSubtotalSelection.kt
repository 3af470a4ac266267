package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

/** GraphQL field selection for the `subtotal` of a saved easy order. */
internal object BelriNorSubtotalSelection : (Field) -> Unit {

    /**
     * Kept apart from SubtotalSelection, though both request the same fields.
     */
    override fun invoke(field: Field) {
        field.field("value")
        field.field("currency")
    }
}
