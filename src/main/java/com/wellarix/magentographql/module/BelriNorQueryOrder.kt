package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

/**
 * Order sub-selection for the single-order query; its totals use BelriNorQueryTotals.
 */
internal object BelriNorQueryOrder : (Field) -> Unit {
    override fun invoke(field: Field) {
        field.field("number")
        field.field("shipping_method")
        field.field("total") { BelriNorQueryTotals(this) }
    }
}
