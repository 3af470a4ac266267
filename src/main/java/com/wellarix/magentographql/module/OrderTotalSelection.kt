/*
 * Requests the totals of each order listed by OrderDetailsSelection, handing each section to its
 * own selection object.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

/** GraphQL field selection for the `total` output of an order. */
internal object OrderTotalSelection : (Field) -> Unit {

    override fun invoke(field: Field) {
        // Discounts select a label besides their amount.
        field.field("discounts", selection = DiscountsSelection)
        field.field("total_tax", selection = TotalTaxSelection)
        field.field("subtotal", selection = SubtotalSelection)
        field.field("grand_total", selection = GrandTotalSelection)
        field.field("total_shipping", selection = TotalShippingSelection)
    }
}
