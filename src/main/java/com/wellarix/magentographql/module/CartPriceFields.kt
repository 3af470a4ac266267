/*
 * Selects four money blocks for a cart item's prices: unit price, row total with and without tax,
 * and item discount, each through its own builder.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

internal object CartPriceFields : (Field) -> Unit {
    override fun invoke(field: Field) {
        field.field(name = "price", subField = CartPriceValueFields)
        field.field(name = "row_total_including_tax", subField = CartRowTotalIncludingTaxFields)
        field.field(name = "row_total", subField = CartRowTotalFields)
        field.field(name = "total_item_discount", subField = CartItemDiscountFields)
    }
}
