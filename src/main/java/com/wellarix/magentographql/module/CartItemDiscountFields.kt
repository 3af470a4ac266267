/*
 * Selects the value and currency pair under the total_item_discount field of cart prices.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

internal object CartItemDiscountFields : (Field) -> Unit {
    override fun invoke(field: Field) {
        field.field(name = "value")
        field.field(name = "currency")
    }
}
