/*
 * Selects the value and currency of the regular price inside PriceBreakdownField.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

internal object RegularPriceField : (Field) -> Unit {
    override fun invoke(block: Field) {
        block.field("value")
        block.field("currency")
    }
}
