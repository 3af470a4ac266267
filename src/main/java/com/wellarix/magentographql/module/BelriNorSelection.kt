package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

/** GraphQL field selection for the order returned by the save-easy-order mutation. */
internal object BelriNorSelection : (Field) -> Unit {

    /**
     * Only number, shipping method and totals are requested, with no items or addresses.
     */
    override fun invoke(field: Field) {
        field.field("number")
        field.field("shipping_method")
        field.field("total", selection = BelriNorTotalsSelection)
    }
}
