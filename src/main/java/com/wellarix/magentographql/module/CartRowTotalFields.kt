/*
 * Selects the value and currency of a cart item's row_total price.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

internal object CartRowTotalFields : (Field) -> Unit {
    override fun invoke(field: Field) {
        field.field(name = "value")
        field.field(name = "currency")
    }
}
