/*
 * Selects a label plus an amount whose value and currency come from
 * CartTotalSecondaryAmountFields.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

internal object CartTotalSecondaryFields : (Field) -> Unit {
    override fun invoke(field: Field) {
        field.field(name = "label")
        field.field(name = "amount", subField = CartTotalSecondaryAmountFields)
    }
}
