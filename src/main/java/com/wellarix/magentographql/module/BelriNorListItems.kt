package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

/**
 * Per-entry selection for the list query. It repeats the scalar fields of BelriNorQuery, so a
 * field added to one does not reach the other.
 */
internal object BelriNorListItems : (Field) -> Unit {
    override fun invoke(it: Field) {
        it.field("subscription_id")
        it.field("order_id")
        it.field("quote_id")
        it.field("address_id")
        it.field("changes_allowed_date")
        it.field("next_order_date")
        it.field("following_order_date")
        it.field("created_at")
        it.field("customer_id")
        it.field("email")
        it.field("name")
        it.field("frequency")
        it.field("gift_product_id")
        it.field("gift_rule_id")
        it.field("gift_rule_id")
        // Nests BelriNorListOrder, not BelriNorQueryOrder, so the list and single queries can
        // request different order shapes.
        it.field("order") { BelriNorListOrder(this) }
        it.field("payment_method")
        it.field("products")
        it.field("recurring_order_number")
        it.field("reminder_sent")
        it.field("start_date")
        it.field("status")
        it.field("store_id")
        it.field("updated_at")
    }
}
