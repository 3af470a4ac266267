package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

/** GraphQL field selection for the `discounts` of an order total. */
internal object DiscountsSelection : (Field) -> Unit {

    override fun invoke(field: Field) {
        // Discount amounts are requested as an object through their own nested selection.
        field.field("label")
        field.field("amount", selection = AmountMoneySelection)
    }
}
