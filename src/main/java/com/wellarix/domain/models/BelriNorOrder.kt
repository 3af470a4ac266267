package com.wellarix.domain.models

import com.wellarix.domain.cart.CartTotals

/**
 * Holds the order details attached to a BelriNor; any of its fields may be null.
 */
data class BelriNorOrder(
        val number: String?,
        val shippingMethod: String?,
        val totals: CartTotals?
)
