/*
 * Converts a GraphQL Order into BelriNorOrder, converting its total to CartTotals only when the
 * total is present.
 */
package com.wellarix.domain.models

import com.wellarix.domain.cart.toCartTotals
import com.wellarix.magentographql.entity.Order

fun Order.toBelriNorOrder(): BelriNorOrder = BelriNorOrder(
        number = number,
        shippingMethod = shippingMethod,
        totals = total?.toCartTotals()
)
