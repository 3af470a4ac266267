/*
 * Selects the value and currency of the row_total_including_tax price on a cart item.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

internal object CartRowTotalIncludingTaxFields : (Field) -> Unit {
    override fun invoke(field: Field) {
        field.field(name = "value")
        field.field(name = "currency")
    }
}
