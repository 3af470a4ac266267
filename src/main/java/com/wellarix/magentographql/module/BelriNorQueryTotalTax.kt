/*
 * Selects value and currency for total_tax, nested inside BelriNorQueryTotals under order totals.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

internal object BelriNorQueryTotalTax : (Field) -> Unit {
    override fun invoke(field: Field) {
        field.field("value")
        field.field("currency")
    }
}
