/*
 * Builds the price breakdown from three nested blocks: the discount's amount off, and value with
 * currency for both final and regular price.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

internal object PriceBreakdownField : (Field) -> Unit {
    override fun invoke(block: Field) {
        block.field("discount", block = PriceDiscountField)
        block.field("final_price", block = FinalPriceField)
        block.field("regular_price", block = RegularPriceField)
    }
}
