package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

/** GraphQL field selection for the `grand_total` output. */
internal object GrandTotalSelection : (Field) -> Unit {

    /**
     * Requests the grand total amount together with its currency, like the other totals.
     */
    override fun invoke(field: Field) {
        field.field("value")
        field.field("currency")
    }
}
