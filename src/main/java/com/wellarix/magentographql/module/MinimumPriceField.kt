/*
 * Adds a minimum_price field whose discount, final and regular price parts come from
 * PriceBreakdownField.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

internal object MinimumPriceField : (Field) -> Unit {
    override fun invoke(block: Field) {
        block.field("minimum_price", block = PriceBreakdownField)
    }
}
