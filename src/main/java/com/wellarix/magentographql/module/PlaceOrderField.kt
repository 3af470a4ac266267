/*
 * Selects the order number and redirect URL of a placed order; PlaceOrderMutation nests it under
 * order.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

internal object PlaceOrderField : (Field) -> Unit {
    override fun invoke(order: Field) {
        with(order) {
            field("order_number")
            field("redirect_url")
        }
    }
}
