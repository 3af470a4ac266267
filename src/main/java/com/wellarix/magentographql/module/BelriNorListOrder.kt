package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

/**
 * Order sub-selection for list entries; totals come from BelriNorListOrderTotal rather than
 * BelriNorQueryTotals.
 */
internal object BelriNorListOrder : (Field) -> Unit {
    override fun invoke(it: Field) {
        it.field("number")
        it.field("shipping_method")
        it.field("total") { BelriNorTotalsSelection(this) }
    }
}
