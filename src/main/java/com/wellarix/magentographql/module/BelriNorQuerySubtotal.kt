/*
 * Selects value and currency for the subtotal object requested by BelriNorQueryTotals.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

internal object BelriNorQuerySubtotal : (Field) -> Unit {
    override fun invoke(field: Field) {
        field.field("value")
        field.field("currency")
    }
}
