package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Operation

/**
 * Create the query.
 *
 * ```
 * subscription_id
 * order_id
 * quote_id
 * changes_allowed_date
 * next_order_date
 * following_order_date
 * created_at
 * customer_id
 * email
 * name
 * frequency
 * gift_product_id
 * gift_rule_id
 * [if isForInitialCreation false]
 * address_id
 * order { ... }
 * [endif]
 * payment_method
 * products
 * recurring_order_number
 * reminder_sent
 * start_date
 * status
 * store_id
 * updated_at
 * ```
 *
 * @property isForInitialCreation True if the query is for the initial creation of an easy order.
 */
internal class SaveBelriNorMutation(private val isForInitialCreation: Boolean) :
    (Operation) -> Unit {
    /**
     * The fields are added in the order listed in the class comment. Update both together when a
     * field is added or removed.
     */
    override fun invoke(mutation: Operation) {
        mutation.field("subscription_id")
        mutation.field("order_id")
        mutation.field("quote_id")
        mutation.field("changes_allowed_date")
        mutation.field("next_order_date")
        mutation.field("following_order_date")
        mutation.field("created_at")
        mutation.field("customer_id")
        mutation.field("email")
        mutation.field("name")
        mutation.field("frequency")
        mutation.field("gift_product_id")
        mutation.field("gift_rule_id")

        // The address_id and the nested order are selected only for an existing easy order. For
        // the initial creation neither field is requested.
        if (!isForInitialCreation) {
            mutation.field("address_id")
            mutation.field("order", block = BelriNorSelection)
        }

        mutation.field("payment_method")
        mutation.field("products")
        mutation.field("recurring_order_number")
        mutation.field("reminder_sent")
        mutation.field("start_date")
        mutation.field("status")
        mutation.field("store_id")
        mutation.field("updated_at")
    }
}
