/*
 * Builds the "total" selection that BelriNorQueryOrder nests: four money objects plus discounts,
 * each shaped by its own selection object.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

internal object BelriNorQueryTotals : (Field) -> Unit {
    override fun invoke(field: Field) {
        field.field("grand_total") { BelriNorQueryGrandTotal(this) }
        field.field("subtotal") { BelriNorQuerySubtotal(this) }
        field.field("total_shipping") { BelriNorQueryTotalShipping(this) }
        field.field("total_tax") { BelriNorQueryTotalTax(this) }
        // Discounts go one level deeper, through amount, to value and currency.
        field.field("discounts") { BelriNorQueryDiscounts(this) }
    }
}
