package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

/** GraphQL field selection for the `subtotal` output. */
internal object SubtotalSelection : (Field) -> Unit {

    /**
     * Requests the subtotal amount together with its currency, like the other totals.
     */
    override fun invoke(field: Field) {
        field.field("value")
        field.field("currency")
    }
}
