/*
 * Selects the value and currency of a cart item's unit price field.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

internal object CartPriceValueFields : (Field) -> Unit {
    override fun invoke(field: Field) {
        field.field(name = "value")
        field.field(name = "currency")
    }
}
