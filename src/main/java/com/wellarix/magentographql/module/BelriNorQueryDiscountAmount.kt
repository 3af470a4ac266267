/*
 * Selects the value and currency of a discount's amount, nested by BelriNorQueryDiscounts.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

internal object BelriNorQueryDiscountAmount : (Field) -> Unit {
    override fun invoke(field: Field) {
        field.field("value")
        field.field("currency")
    }
}
