package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

/** GraphQL field selection for the `total_tax` output. */
internal object TotalTaxSelection : (Field) -> Unit {

    /**
     * Requests the tax amount together with its currency, like the other totals.
     */
    override fun invoke(field: Field) {
        field.field("value")
        field.field("currency")
    }
}
