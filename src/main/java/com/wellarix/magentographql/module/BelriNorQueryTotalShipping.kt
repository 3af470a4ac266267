/*
 * Selects value and currency for total_shipping inside BelriNorQueryTotals' order totals
 * selection.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

internal object BelriNorQueryTotalShipping : (Field) -> Unit {
    override fun invoke(field: Field) {
        field.field("value")
        field.field("currency")
    }
}
