/*
 * Selects value and currency beneath the amount field that CartTotalSecondaryFields requests.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

internal object CartTotalSecondaryAmountFields : (Field) -> Unit {
    override fun invoke(field: Field) {
        field.field(name = "value")
        field.field(name = "currency")
    }
}
