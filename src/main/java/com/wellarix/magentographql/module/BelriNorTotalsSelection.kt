/*
 * Requests the totals of a saved easy order, handing each section to its own selection object;
 * four of the money sections each select value and currency.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

/** GraphQL field selection for the `total` of a saved easy order. */
internal object BelriNorTotalsSelection : (Field) -> Unit {

    override fun invoke(field: Field) {
        field.field("grand_total", selection = BelriNorGrandTotalSelection)
        field.field("subtotal", selection = BelriNorSubtotalSelection)
        field.field("total_shipping", selection = BelriNorShippingSelection)
        field.field("total_tax", selection = BelriNorTaxSelection)
        // Discounts select only their amount, with no label.
        field.field("discounts", selection = BelriNorDiscountsSelection)
    }
}
