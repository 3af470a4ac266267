package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Operation

/**
 * Selects the same fields as BelriNorListItems, but directly on the operation with no "items"
 * wrapper. Changes to either list must be copied by hand.
 */
internal object BelriNorQuery : (Operation) -> Unit {
    override fun invoke(query: Operation) {
        query.field("subscription_id")
        query.field("order_id")
        query.field("quote_id")
        query.field("address_id")
        query.field("changes_allowed_date")
        query.field("next_order_date")
        query.field("following_order_date")
        query.field("created_at")
        query.field("customer_id")
        query.field("email")
        query.field("name")
        query.field("frequency")
        query.field("gift_product_id")
        query.field("gift_rule_id")
        query.field("gift_rule_id")
        // Nests BelriNorQueryOrder, which goes down to totals and discounts.
        query.field("order") { BelriNorQueryOrder(this) }
        query.field("payment_method")
        query.field("products")
        query.field("recurring_order_number")
        query.field("reminder_sent")
        query.field("start_date")
        query.field("status")
        query.field("store_id")
        query.field("updated_at")
    }
}
