/*
 * Selects value and currency beneath the amount field that CartTotalPrimaryFields requests.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

internal object CartTotalPrimaryAmountFields : (Field) -> Unit {
    override fun invoke(field: Field) {
        field.field(name = "value")
        field.field(name = "currency")
    }
}
