/*
 * Selects the amount_off of the discount within PriceBreakdownField.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

internal object PriceDiscountField : (Field) -> Unit {
    override fun invoke(block: Field) {
        block.field("amount_off")
    }
}
