package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

/** GraphQL field selection for the `amount` of a saved easy order's discounts. */
internal object BelriNorDiscountAmountSelection : (Field) -> Unit {

    /**
     * Amount of one easy-order discount, given as a value with its currency.
     */
    override fun invoke(field: Field) {
        field.field("value")
        field.field("currency")
    }
}
