package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

/** GraphQL field selection for the `discounts` of a saved easy order. */
internal object BelriNorDiscountsSelection : (Field) -> Unit {

    override fun invoke(field: Field) {
        // Unlike order-history discounts, no `label` is requested, only the amount.
        field.field("amount", selection = BelriNorDiscountAmountSelection)
    }
}
